/*
 * Base for full-screen popups. The constructor inflates layoutId, binds views, sizes the window to
 * the whole display, dims the host activity with alpha 0.5, and then runs initData and
 * initListener. Subclasses may use bound views in those hooks, but their own field initialisers
 * have not run yet at that point. Dismissing calls backgroundAlpha(1.0f) to undo the dimming. The
 * context must be an Activity.
 */
package com.lanrafen.ui.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;

public abstract class BasePopupWindow extends PopupWindow {

    private Context mContext;

    public BasePopupWindow(Context context) {
        super(context);
        mContext = context;
        initPopup();
    }

    //设置显示布局
    public abstract int layoutId();

    //外部是否可触摸
    protected boolean outsideTouchable() {
        return true;
    }

    //初始化弹窗
    private void initPopup() {
        //设置布局
        View contentView = LayoutInflater.from(mContext).inflate(layoutId(), null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        //设置宽度
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //设置高度，加上状态栏的高度和底部虚拟键的高度
        setHeight(ScreenUtils.getScreenHeight() + getStatusBarHeight(mContext) + getBottomKeyboardHeight((Activity) mContext));
        //设置获得焦点
        setFocusable(true);
        //点外面消失
        setOutsideTouchable(outsideTouchable());
        //设置透明区域
        setBackgroundDrawable(new ColorDrawable(0xffffff));
        backgroundAlpha(0.5f);
        // With clipping disabled, the window can extend over the status bar and bottom key area
        // that its height includes.
        setClippingEnabled(false);
        initData();
        initListener();
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns it in pixels.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }


    //获取虚拟键盘的高度
    public static int getBottomKeyboardHeight(Activity activity) {
        // Full screen height from ScreenUtils minus the display metrics height, which leaves out
        // decoration such as a bottom key bar: 2340 - 2208 = 132 pixels, or 0 when there is no
        // bar.
        int y = ScreenUtils.getScreenHeight();
        //获取屏幕尺寸，但是不包括装饰区域
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        ((Activity) activity).getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        int x = mDisplayMetrics.heightPixels;
        return y - x;
    }


    /**
     * Empty by default; runs from the constructor, before initListener.
     */
    protected void initData() {

    }

    public abstract void initListener();


    protected void backgroundAlpha(float f) {
        // mContext must be an Activity; this sets the window's alpha attribute and adds
        // FLAG_DIM_BEHIND to that window.
        Activity activity = (Activity) mContext;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = f; //0.0-1.0
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Resets alpha, then dismisses; the dismiss listener then sets the same 1.0 again.
     */
    protected void dissmiss() {
        backgroundAlpha(1.0f);
        dismiss();
    }

    protected Context getBaseContext() {
        return mContext;
    }

    protected Activity getBaseActivity() {
        return ((Activity) getBaseContext());
    }
}
