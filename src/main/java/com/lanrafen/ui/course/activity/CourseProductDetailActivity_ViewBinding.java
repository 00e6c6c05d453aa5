/*
 * Butter Knife view binding for the course product screen. The constructor looks up each required
 * view under the source root and writes it into the activity's package-private fields. It attaches
 * click listeners that call go2pay, go2play, goTop and go2kefu. unbind reverses all of this once
 * and detaches those four listeners. Construction must happen after setContentView, and unbind may
 * run only once per binding.
 */
package com.lanrafen.ui.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;
import com.lanrafen.ui.widget.MyWebViewNoScroll;

public class CourseProductDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind uses it as the flag that the bindings still exist.
     */
    private CourseProductDetailActivity target;

    /**
     * Each clicked view is kept so that unbind can remove its listener. kefuView has no matching
     * activity field.
     */
    private View payView;
    private View playView;
    private View topView;
    private View kefuView;

    @UiThread
    public CourseProductDetailActivity_ViewBinding(CourseProductDetailActivity target) {
        // Uses the window's decor view as the lookup root, so it covers everything inflated by
        // setContentView, which must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseProductDetailActivity_ViewBinding(final CourseProductDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
        target.iv_album = Utils.findRequiredViewAsType(source, R.id.iv_album, "field 'iv_album'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        // Views that are both a field and a click target are found once and then cast, so the same
        // instance gets the field and the listener.
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'go2pay'");
        target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
        payView = view;
        // DebouncingOnClickListener debounces rapid repeated taps before calling the activity
        // method through the captured target.
        payView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.go2pay();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_play, "field 'tv_play' and method 'go2play'");
        target.tv_play = Utils.castView(view, R.id.tv_play, "field 'tv_play'", TextView.class);
        playView = view;
        playView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.go2play();
            }
        });

        target.tv_read_count = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tv_read_count'", TextView.class);
        target.tv_validity_days = Utils.findRequiredViewAsType(source, R.id.tv_validity_days, "field 'tv_validity_days'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebViewNoScroll.class);
        target.rcv_video_list = Utils.findRequiredViewAsType(source, R.id.rcv_video_list, "field 'rcv_video_list'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_top, "field 'iv_top' and method 'goTop'");
        target.iv_top = Utils.castView(view, R.id.iv_top, "field 'iv_top'", ImageView.class);
        topView = view;
        topView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goTop();
            }
        });

        // ll_kefu is bound only for its click handler, so no activity field is assigned.
        view = Utils.findRequiredView(source, R.id.ll_kefu, "method 'go2kefu'");
        kefuView = view;
        kefuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.go2kefu();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CourseProductDetailActivity target = this.target;
        // A second unbind throws instead of silently running again.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so any later unbind call sees the null and fails.
        this.target = null;

        target.scroll_view = null;
        target.iv_album = null;
        target.tv_name = null;
        target.tv_description = null;
        target.tv_price = null;
        target.tv_pay = null;
        target.tv_play = null;
        target.tv_read_count = null;
        target.tv_validity_days = null;
        target.webView = null;
        target.rcv_video_list = null;
        target.iv_top = null;

        // Removing each listener drops the anonymous callbacks that capture the activity before
        // the view references are released.
        payView.setOnClickListener(null);
        payView = null;
        playView.setOnClickListener(null);
        playView = null;
        topView.setOnClickListener(null);
        topView = null;
        kefuView.setOnClickListener(null);
        kefuView = null;
    }
}
