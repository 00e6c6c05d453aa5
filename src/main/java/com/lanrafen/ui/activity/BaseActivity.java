/*
 * Gives the app's screens a shared base. On create it attaches the swipe-back helper and, on API
 * 21+, lets content draw under a transparent status bar with dark icons. The helper is then
 * notified in onPostCreate and onDestroy, and onResume/onPause are forwarded to the Umeng
 * analytics agent. The header helpers find their views by fixed IDs, so the subclass's content
 * view must contain those IDs before they are called. setTitle also resizes a top offset view to
 * fit the display cutout.
 */
package com.lanrafen.ui.activity;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.DeviceUtils;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.lanrafen.R;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page must be registered with the helper before getCurrentPage can configure its
        // swipe edge.
        SwipeBackHelper.onCreate(this);
        SwipeBackHelper.getCurrentPage(this).setSwipeEdge(400);
        if (Build.VERSION.SDK_INT >= 21) { //5.0  沉浸式状态栏
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lays content out under the status bar, and
            // LIGHT_STATUS_BAR asks for dark icons. Clearing the translucent flag and adding
            // DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets the transparent colour below take effect.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 设置沉浸状态栏的字体颜色
     */
    public void setStatusBarLight() {
        // setSystemUiVisibility replaces the whole flag set, so the two layout flags are repeated
        // here to keep content under the bar. Leaving out LIGHT_STATUS_BAR switches the icons back
        // to light.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public void setStatusBarDark() {
        // Sets the same flags as onCreate, so it restores dark status-bar icons after
        // setStatusBarLight.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SwipeBackHelper.onPostCreate(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SwipeBackHelper.onDestroy(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void setBack() {
        // The layout must contain this ID; otherwise view is null and the next line throws.
        View view = findViewById(R.id.iv_header_back);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(v -> onBackPressed());
    }


    public void setTitle(String title) {
        // Setting a title also schedules the cutout adjustment, so screens get the notch offset
        // just by calling this.
        getNotchParams();
        TextView titleView = findViewById(R.id.tv_header_title);
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setRightTitle(String title, View.OnClickListener onClickListener) {
        TextView rightView = findViewById(R.id.tv_header_right);
        rightView.setText(title);
        rightView.setVisibility(View.VISIBLE);
        rightView.setOnClickListener(onClickListener);
    }

    public void setHeaderRightImageView(@DrawableRes int resId, View.OnClickListener onClickListener) {
        ImageView imageView = findViewById(R.id.iv_header_right);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(resId);
        imageView.setOnClickListener(onClickListener);
    }

    @TargetApi(Build.VERSION_CODES.P)
    public void getNotchParams() {
        //安卓9.0以后才有
        if (DeviceUtils.getSDKVersionCode() < 28) {
            return;
        }

        // Posting to the decor view runs the lambda after the view is attached. Root window insets
        // are only available from that point, and the null check below covers the case where they
        // are not yet present.
        View decorView = getWindow().getDecorView();
        decorView.post(() -> {
            /**
             * 获取刘海信息类\剪切的区域
             */
            DisplayCutout displayCutout = null;
            /**
             * 需要在 Window attach 完成后,即 Window.onAttachedToWindow() 执行后。
             */
            WindowInsets rootWindowInsets = decorView.getRootWindowInsets();
            if (null == rootWindowInsets) {
                Log.e("TAG", "rootWindowInsets为空了");
                return;
            }
            displayCutout = rootWindowInsets.getDisplayCutout();
            if (null == displayCutout) {
                return;
            }

            //获取安全区域距离屏幕左边的距离 SafeInsetLeft
            Log.e("TAG", "安全区域距离屏幕左边的距离 SafeInsetLeft:" + displayCutout.getSafeInsetLeft());
            //获取安全区域距离屏幕右部的距离 SafeInsetRight
            Log.e("TAG", "安全区域距离屏幕右部的距离 SafeInsetRight:" + displayCutout.getSafeInsetRight());
            //获取安全区域距离屏幕顶部的距离 SafeInsetTop
            Log.e("TAG", "安全区域距离屏幕顶部的距离 SafeInsetTop:" + displayCutout.getSafeInsetTop());
            //获取安全区域距离屏幕底部的距离 SafeInsetBottom
            Log.e("TAG", "安全区域距离屏幕底部的距离 SafeInsetBottom:" + displayCutout.getSafeInsetBottom());
            // Only a positive top inset resizes the offset view. For example, a safe inset of 80
            // px makes view_top_offset 80 px tall, while a screen with no top cutout keeps the
            // layout's height.
            if (displayCutout.getSafeInsetTop() > 0) {
                View topOffsetView = findViewById(R.id.view_top_offset);
                ViewGroup.LayoutParams params = topOffsetView.getLayoutParams();
                params.height = displayCutout.getSafeInsetTop();
                topOffsetView.setLayoutParams(params);
            }
        });
    }

}
