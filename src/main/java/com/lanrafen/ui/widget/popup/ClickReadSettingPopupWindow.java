/*
 * Settings popup for click-read playback. initData loads the saved play setting into readSetting
 * and shows it on the speed bar, three switches, the tip-mode radio group and the login row. The
 * handlers write changes back through SharePreferencesUtils. The switches save at once, a speed
 * change stays in readSetting until OK is pressed, and choosing a tip mode saves, notifies and
 * closes straight away. OnConfirm is called after OK, a tip-mode pick or a change to the
 * can-read-area switch.
 */
package com.lanrafen.ui.widget.popup;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.lanrafen.R;
import com.lanrafen.bean.SomeReadSetting;
import com.lanrafen.data.UserData;
import com.lanrafen.ui.Navigator;
import com.lanrafen.utils.ArithUtils;
import com.lanrafen.utils.SharePreferencesUtils;

public class ClickReadSettingPopupWindow extends BasePopupWindow {

    @BindView(R.id.speedController)
    SeekBar speedController;
    @BindView(R.id.clickReadEffectTipsController)
    RadioGroup clickReadEffectTipsController;
    /**
     * Optional; every call site checks it for null.
     */
    private BookSettingListener mListener;
    @BindView(R.id.line8)
    View line8;
    @BindView(R.id.chineseTranslationSwitch)
    Switch chineseTranslationSwitch;
    @BindView(R.id.missTipsSwitch)
    Switch missTipsSwitch;
    @BindView(R.id.clickReadTipsSwitch)
    Switch clickReadTipsSwitch;
    @BindView(R.id.loginView)
    LinearLayout loginView;
    /**
     * Working copy loaded in initData. Speed edits live only here until btnOk, and each switch
     * handler saves the whole object.
     */
    private SomeReadSetting readSetting;
    /**
     * Values stored as readShowType; when the radio group is restored, only TYPE_RED_BORDER is
     * tested.
     */
    public static final int TYPE_RED_BORDER = 0x00000001;
    public static final int TYPE_AMPLIFICATION = 0x00000002;

    /**
     * Rereads the login state, so the login row and line8 hide if the user has logged in since
     * initData.
     */
    public void dissmissLoginView() {
        setLoginView();
    }

    public ClickReadSettingPopupWindow(Context context) {
        super(context);

    }


    @Override
    protected void initData() {
        super.initData();
        readSetting = SharePreferencesUtils.getPlaySetting();
        // The seek bar holds speed in tenths: a saved speed of 1.5 times 10 gives progress 15, and
        // the int cast drops any further decimals.
        int speed = (int) ArithUtils.mul(readSetting.getSpeed(), 10);
        speedController.setProgress(speed);
        setChineseTranslation();
        setOpenClickReadTips();
        setOpenMissTips();
        setClickReadTipsMode();
        setLoginView();
    }

    private void setChineseTranslation() {
        boolean showChinese = SharePreferencesUtils.getPlaySetting().isShowChinese();
        chineseTranslationSwitch.setChecked(showChinese);

    }

    private void setOpenClickReadTips() {
        boolean showCanReadArea = SharePreferencesUtils.getPlaySetting().isShowCanReadArea();
        clickReadTipsSwitch.setChecked(showCanReadArea);
    }

    private void setOpenMissTips() {
        boolean showMissHint = SharePreferencesUtils.getPlaySetting().isShowMissHint();
        missTipsSwitch.setChecked(showMissHint);
    }


    private void setClickReadTipsMode() {

        int readShowType = SharePreferencesUtils.getPlaySetting().getReadShowType();
        // Only the first child is set. It is checked for TYPE_RED_BORDER and unchecked otherwise,
        // and the other buttons keep the state the layout gives them.
        RadioButton button = (RadioButton) clickReadEffectTipsController.getChildAt(0);
        button.setChecked(readShowType == TYPE_RED_BORDER);
    }

    private void setLoginView(){
        boolean isLogin = UserData.isLogin();
        // A logged-in user sees neither the login row nor the line8 divider.
        loginView.setVisibility(isLogin?View.GONE:View.VISIBLE);
        line8.setVisibility(isLogin?View.GONE:View.VISIBLE);
    }

    @Override
    public void initListener() {
        speedController.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user change readSetting, so the setProgress call in initData
                // does not write back into it.
                if (fromUser) {
                    // Reverses the scaling done in initData: progress 15 divided by 10 to one
                    // decimal gives 1.5.
                    double div = ArithUtils.div(progress, 10, 1);
                    Log.d("progress", progress + "");
                    readSetting.setSpeed((float) div);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        clickReadEffectTipsController.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The setting is reread from preferences rather than taken from readSetting, so
                // unsaved speed changes in readSetting are not written here; the new read type is
                // copied into readSetting so that a later OK press keeps it.
                SomeReadSetting setting = SharePreferencesUtils.getPlaySetting();
                // An id other than the two known buttons leaves the stored type unchanged.
                // readSetting is still synced, the listener is still called and the popup still
                // closes.
                switch (i) {
                    case R.id.rbAmplification:
                        setting.setReadShowType(TYPE_AMPLIFICATION);
                        SharePreferencesUtils.savePlaySetting(setting);
                        break;
                    case R.id.rbRedBorder:
                        setting.setReadShowType(TYPE_RED_BORDER);
                        SharePreferencesUtils.savePlaySetting(setting);

                        break;
                    default:
                        break;
                }
                readSetting.setReadShowType(setting.getReadShowType());

                if (mListener != null) {
                    mListener.OnConfirm();
                }
                dismiss();

            }
        });
    }

    /**
     * Saving the whole readSetting here also persists any speed change made earlier in the same
     * session, even if OK is never pressed.
     */
    @OnCheckedChanged(R.id.chineseTranslationSwitch)
    public void chineseTranslation(boolean check) {
        readSetting.setShowChinese(check);
        SharePreferencesUtils.savePlaySetting(readSetting);
    }

    @OnCheckedChanged(R.id.clickReadTipsSwitch)
    public void clickReadTipsSwitch(boolean check) {
        readSetting.setShowCanReadArea(check);
        SharePreferencesUtils.savePlaySetting(readSetting);
        // Only this switch notifies the listener; the Chinese-translation and miss-tips switches
        // save without notifying.
        if (mListener != null) {
            mListener.OnConfirm();
        }
    }

    @OnCheckedChanged(R.id.missTipsSwitch)
    public void missTipsSwitch(boolean check) {
        readSetting.setShowMissHint(check);
        SharePreferencesUtils.savePlaySetting(readSetting);
    }

    @OnClick({R.id.btnOk,
              R.id.popBg})
    public void exit(View view) {

        // btnOk saves and notifies. A tap on popBg only closes, but switch changes made before it
        // are already stored.
        if (view.getId() == R.id.btnOk) {
            SharePreferencesUtils.savePlaySetting(readSetting);
            if (mListener != null) {
                mListener.OnConfirm();
            }
        }
        dismiss();
    }

    @OnClick(R.id.loginView)
    public void toLogin(){
        Navigator.go2LoginWithSmsActivity(getBaseContext());
        dismiss();
    }

    @OnClick(R.id.feedback_View)
    public void feedback(){
        Navigator.go2feedback(getBaseActivity());
        dissmiss();
    }

    public void setBookSettingListener(BookSettingListener listener) {
        mListener = listener;
    }

    @Override
    public int layoutId() {
        return R.layout.popup_book_setting2;
    }

    public interface BookSettingListener {

        void OnConfirm();
    }
}
