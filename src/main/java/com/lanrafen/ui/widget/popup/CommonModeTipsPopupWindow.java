/*
 * Tip popup for a play mode chosen by the type passed to the constructor. setupView fills the
 * title, icon and text for types 1, 2 and 3. ok clears the matching first-time flag in the saved
 * play setting and closes. exit, bound to root, closes without touching the flag.
 */
package com.lanrafen.ui.widget.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrafen.R;
import com.lanrafen.bean.SomeReadSetting;
import com.lanrafen.utils.SharePreferencesUtils;

public class CommonModeTipsPopupWindow extends BasePopupWindow {

    @BindView(R.id.content)
    TextView contentView;
    @BindView(R.id.title)
    TextView titileView;
    @BindView(R.id.icon)
    ImageView iconView;
    /**
     * Only 1, 2 and 3 have content and a flag. Any other value leaves the layout's default views,
     * and ok then saves the setting unchanged.
     */
    private int curType;

    @OnClick(R.id.btnOk)
    public void ok(){
        // The setting is read fresh from preferences, changed in one flag and saved whole, so
        // other saved options keep their stored values.
        SomeReadSetting playSetting = SharePreferencesUtils.getPlaySetting();
        switch (curType) {
            case 1:
                playSetting.setFirstAnswerRead(false);
                break;
            case 2:
                playSetting.setFirstContinuous(false);
                break;
            case 3:
                playSetting.setFirstABAnswerRead(false);
                break;
        }
        SharePreferencesUtils.savePlaySetting(playSetting);
        dissmiss();
    }

    @OnClick({R.id.root})
    public void exit(){
        dissmiss();
    }

    public CommonModeTipsPopupWindow(Context context,int type) {
        super(context);
        curType = type;
    }

    private void setupView() {
        switch (curType) {
            case 1:
                fillContent(R.string.sentence_answer_read, R.mipmap.ic_play_mode_2, R.string.sentence_answer_read_txt);
                break;
            case 2:
                fillContent(R.string.book_even_read, R.mipmap.ic_play_mode_1, R.string.book_even_read_txt);
                break;
            case 3:
                fillContent(R.string.ab_answer_read, R.mipmap.ic_play_mode_4, R.string.ab_answer_read_txt);
                break;
        }
    }

    private void fillContent(int titleRes, int iconRes, int contentRes) {
        this.titileView.setText(titleRes);
        this.iconView.setImageResource(iconRes);
        this.contentView.setText(contentRes);

    }
    @Override
    public void initListener() {
       setupView();
    }


    public void showAtLocation(View parent) {
        // The content is filled again right before showing, and the popup is pinned to the
        // top-left of parent with no offset.
        setupView();
        showAtLocation(parent, Gravity.LEFT | Gravity.TOP, 0, 0);
    }

    @Override
    public int layoutId() {
        return R.layout.pop_mode_tpis;
    }

    /**
     * outsideTouchable returns false here; in this class the popup closes through ok or exit.
     */
    @Override
    protected boolean outsideTouchable() {
        return false;
    }
}
