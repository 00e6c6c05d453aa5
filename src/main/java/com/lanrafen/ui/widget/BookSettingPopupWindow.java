/*
 * Shows a full-width popup at the top of the given root view, holding two switches and a row that
 * opens the VIP screen. The constructor inflates the layout, configures the window and binds
 * views. bindView then attaches the switch listener and loads both switches from the shared
 * BookSettingConfig. Each toggle writes its value into that config and forwards it to
 * OnSettingStatusChange. Showing dims the activity window, and onDismiss restores full opacity, so
 * the two stay paired for any dismissal.
 */
package com.lanrafen.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.suke.widget.SwitchButton;
import com.lanrafen.R;
import com.lanrafen.bean.BookSettingConfig;
import com.lanrafen.config.UmengConfig;
import com.lanrafen.ui.Navigator;
import com.lanrafen.utils.SharePreferencesUtils;

/**
 * 书籍设置-弹出层
 */

public class BookSettingPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener, SwitchButton.OnCheckedChangeListener {
    private Activity mActivity;
    private OnSettingStatusChange onSettingStatusChange;
    @BindView(R.id.sb_show_frame_hint)
    SwitchButton sb_show_frame_hint;
    @BindView(R.id.sb_show_translate)
    SwitchButton sb_show_translate;
    @BindView(R.id.rl_delete_ad)
    RelativeLayout rl_delete_ad;
    BookSettingConfig bookSettingConfig;

    public BookSettingPopupWindow(Context context, Activity activity, OnSettingStatusChange onSettingStatusChange, BookSettingConfig bookSettingConfig) {
        super(context);
        this.mActivity = activity;
        this.onSettingStatusChange = onSettingStatusChange;
        this.bookSettingConfig = bookSettingConfig;
        // The layout is inflated with no parent, so the root's own layout params are not applied;
        // width and height are set on the window instead.
        View view = LayoutInflater.from(context).inflate(R.layout.popup_book_setting, null, false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Together with the background drawable set below, these let a tap outside or the back key
        // dismiss the popup, which in turn runs onDismiss.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.DKGRAY));
        setAnimationStyle(R.style.book_setting_pop_anim);
        setContentView(view);
        // Registering itself as dismiss listener ties restoring the activity's alpha to every
        // dismissal.
        setOnDismissListener(this);
        bindView();
    }

    private void bindView() {
        // Binding must come after setContentView, because the views are looked up inside the
        // content view.
        ButterKnife.bind(this, getContentView());
        sb_show_frame_hint.setOnCheckedChangeListener(this);
        // The listener is attached before the stored values are applied, so if setChecked reports
        // a change, onCheckedChanged writes the same value back to the config and notifies the
        // listener.
        sb_show_frame_hint.setChecked(bookSettingConfig.isShowFrameHint());
        sb_show_translate.setOnCheckedChangeListener(this);
        sb_show_translate.setChecked(bookSettingConfig.isShowTranslation());
        // The ad-removal row is hidden only when the app is on the Huawei channel and this is the
        // first install; in every other case it is shown.
        rl_delete_ad.setVisibility(UmengConfig.isHuaweiChannel(mActivity) && SharePreferencesUtils.isFirstInstall(mActivity) ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.rl_delete_ad)
    void deleteAd() {
        Navigator.go2VipInfoActivity(mActivity);
    }

    /**
     * 退出
     */
    public void cancel() {
        this.dismiss();
    }

    /**
     * 显示弹出层
     *
     * @param view 根view
     */
    public void showAsTop(View view) {
        showAtLocation(view, Gravity.TOP, 0, 0);
        // Dims the activity behind the popup to 40% opacity; onDismiss sets it back to 1.
        setBackgroundAlpha(0.4F);
    }

    /**
     * 设置背景透明度
     *
     * @param alpha 透明度
     */
    private void setBackgroundAlpha(float alpha) {
        // This changes the host activity's window, not the popup's, so mActivity must be the
        // activity the popup is shown over.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(lp);
    }

    @Override
    public void onDismiss() {
        setBackgroundAlpha(1F);
    }

    public interface OnSettingStatusChange {

        /**
         * 是否显示框体提示
         *
         * @param isShow
         */
        void onShowFrameHint(boolean isShow);

        /**
         * 是否显示框体翻译
         *
         * @param isShow
         */
        void onShowFrameTranslation(boolean isShow);
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // The switches are told apart by view id, and any other id is ignored. The frame-hint case
        // notifies before saving, while the translation case saves before notifying, so a listener
        // reading the config sees the old value for hints and the new one for translation.
        switch (view.getId()) {
            case R.id.sb_show_frame_hint:
                onSettingStatusChange.onShowFrameHint(isChecked);
                bookSettingConfig.setShowFrameHint(isChecked);
                break;
            case R.id.sb_show_translate:
                bookSettingConfig.setShowTranslation(isChecked);
                onSettingStatusChange.onShowFrameTranslation(isChecked);
                break;
            default:
                break;
        }
    }

}
