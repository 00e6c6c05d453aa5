/*
 * Base for the app's fragments. It provides helpers that fill in a shared header (title, left
 * title, right icons), a once-only lazy-load hook and notch handling. fetchData runs only after
 * both onActivityCreated and setUserVisibleHint(true) have happened, whichever comes last, and
 * then not again unless forced. The header helpers and getNotchParams look views up through
 * getView(), so they work only once the view exists and the layout contains the expected ids.
 */
package com.lanrafen.ui.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.DeviceUtils;
import com.lanrafen.R;

public abstract class BaseFragment extends Fragment {
    /**
     * 是否执行过初始化布局
     */
    protected boolean isViewInitiated;
    /**
     * 是否执行过 fetchData()
     */
    protected boolean isDataInitiated;
    /**
     * Fragment 是否对用户可见
     */
    protected boolean isVisibleToUser;


    /**
     * Package-private, so only subclasses in this package can call it. It makes the header title
     * visible before setting its text.
     */
    void setTitle(String title) {
        TextView tvTitle = getView().findViewById(R.id.tv_header_title);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
    }

    public void setLeftTitle(String leftTitle) {
        TextView tv = getView().findViewById(R.id.tv_header_left_title);
        tv.setVisibility(View.VISIBLE);
        tv.setText(leftTitle);
    }

    public void setLeftTitle(String leftTitle, int color) {
        TextView tv = getView().findViewById(R.id.tv_header_left_title);
        tv.setVisibility(View.VISIBLE);
        tv.setText(leftTitle);
        tv.setTextColor(color);
    }

    /**
     * Shows the right header icon with the given drawable and click listener; the second variant
     * below does the same for the other right-side icon slot.
     */
    public void setHeaderRightImageView(int resId, View.OnClickListener listener) {
        ImageView imageView = getView().findViewById(R.id.iv_header_right);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(resId);
        imageView.setOnClickListener(listener);

    }

    public void setHeaderRightImageView2(int resId, View.OnClickListener listener) {
        ImageView imageView = getView().findViewById(R.id.iv_header_right_2);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(resId);
        imageView.setOnClickListener(listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the view as ready before checking, so a fragment that already received
        // setUserVisibleHint(true) fetches here.
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists; prepareFetchData then does nothing until
        // onActivityCreated calls it again.
        this.isVisibleToUser = isVisibleToUser;
        prepareFetchData();
    }

    public boolean prepareFetchData() {
        return prepareFetchData(false);
    }

    public boolean prepareFetchData(boolean forceUpdate) {
        // All three must hold: visible, view ready, and either never fetched or forced. For
        // example, an off-screen pager page has isVisibleToUser false, so nothing loads. When it
        // is swiped in, the hint turns true and fetchData runs once; later hints return false
        // unless forceUpdate is true.
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            fetchData();
            // Set right after fetchData returns, so the flag records that a fetch was started, not
            // that its data arrived.
            isDataInitiated = true;
            return true;
        }
        return false;
    }

    /**
     * Does nothing by default; subclasses override it to load their data.
     */
    public void fetchData() {

    }

    @TargetApi(Build.VERSION_CODES.P)
    public void getNotchParams() {
        // Cutout insets exist only from API 28 (P), so older devices return at once.
        if (DeviceUtils.getSDKVersionCode() < Build.VERSION_CODES.P) {
            return;
        }
        View decorView = getActivity().getWindow().getDecorView();
        // Posted so the check runs after the decor view is attached; a null insets object at that
        // point is logged and ignored.
        decorView.post(() -> {
            WindowInsets rootWindowInsets = decorView.getRootWindowInsets();

            if (null == rootWindowInsets) {
                Log.e("TAG", "rootWindowInsets为空了");
                return;
            }
            //获得刘海屏对象
            DisplayCutout displayCutout = rootWindowInsets.getDisplayCutout();
            //判断是否存在刘海屏
            if (null == displayCutout) {
                return;
            }
            //打印安全区域偏移量
            Log.e("TAG", "安全区域距离屏幕左边的距离 SafeInsetLeft:" + displayCutout.getSafeInsetLeft());
            Log.e("TAG", "安全区域距离屏幕右部的距离 SafeInsetRight:" + displayCutout.getSafeInsetRight());
            Log.e("TAG", "安全区域距离屏幕顶部的距离 SafeInsetTop:" + displayCutout.getSafeInsetTop());
            Log.e("TAG", "安全区域距离屏幕底部的距离 SafeInsetBottom:" + displayCutout.getSafeInsetBottom());

            // Only a top cutout matters here: the view_top_offset spacer gets a height equal to
            // the top safe inset, e.g. 96 px, which pushes the content below the notch.
            if (displayCutout.getSafeInsetTop() > 0) {
                View view = getView().findViewById(R.id.view_top_offset);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = displayCutout.getSafeInsetTop();
                view.setLayoutParams(layoutParams);
            }
        });
    }

}
