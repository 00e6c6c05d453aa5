/*
 * Base for popups on the click-read screens that shows a one-time tips popup the first time a play
 * mode is used. The stored play setting is read once, at construction. Mode 0 opens
 * AnswerReadModePop, and modes 1 to 3 open CommonModeTipsPopupWindow for that mode. Values outside
 * 0 to 3, and modes whose first-time flag is false, show nothing.
 */
package com.lanrafen.ui.widget.popup;

import android.content.Context;
import android.view.View;

import com.lanrafen.bean.SomeReadSetting;
import com.lanrafen.utils.SharePreferencesUtils;

//整句大家读/ 分段练习
public abstract class BaseClickReadModePopupWindow extends BasePopupWindow {

    private final SomeReadSetting playSetting;

    /**
     * Mode codes read by firstShowTips; its range check assumes they stay within 0 to 3.
     */
    public static final int Sentence_Answer_Read = 0;//整句大家读
    public static final int SENTENCE_ANSWER_READ = 1;//分段练习
    public static final int BOOK_EVEN_READ = 2;//连读整篇
    public static final int AB_ANSWER_READ = 3;//AB角色跟读

    public BaseClickReadModePopupWindow(Context context) {
        super(context);
        playSetting = SharePreferencesUtils.getPlaySetting();
    }

    /**
     * 首次进入展示操作提示
     */
    protected void firstShowTips(int playMode, View view) {
        if (playMode < 0 || playMode > 3) {
            return;
        }
        if (playMode == Sentence_Answer_Read && playSetting.isFirstSomeRead())
            showAnswerReadModePop(view);
        else if (playMode == BOOK_EVEN_READ && playSetting.isFirstContinuous())
            showCommonModePop(BOOK_EVEN_READ, view);
        else if (playMode == SENTENCE_ANSWER_READ && playSetting.isFirstAnswerRead())
            showCommonModePop(SENTENCE_ANSWER_READ, view);
        else if (playMode == AB_ANSWER_READ && playSetting.isFirstABAnswerRead())
            showCommonModePop(AB_ANSWER_READ, view);
    }

    ///整句大家读--》填空练习--》句子跟读
    private void showAnswerReadModePop(View view) {
        // Passes the host Activity, since the tips popup casts its context to one.
        new AnswerReadModePop(getBaseActivity()).showAsDropDown(view);
    }

    protected void showCommonModePop(int mode, View view) {
        new CommonModeTipsPopupWindow(getBaseActivity(), mode).showAtLocation(view);
    }

}
