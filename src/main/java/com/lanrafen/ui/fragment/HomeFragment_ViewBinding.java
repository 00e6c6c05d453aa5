/*
 * Connects HomeFragment's view fields and click handlers to a given root view, and later undoes
 * both. The constructor finds each required view by id, failing if it is missing or of the wrong
 * type. It then sets debounced listeners that forward clicks to the fragment's @OnClick methods,
 * keeping the clicked views so that unbind can detach them. unbind may run only once; a second
 * call throws.
 */
package com.lanrafen.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;
import com.zhouwei.mzbanner.MZBannerView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run, which is how a second unbind is detected.
   */
  private HomeFragment target;

  /**
   * Kept only so that unbind can remove the listener it set; the next two fields serve the same
   * purpose.
   */
  private View view2131231080;

  private View view2131231541;

  private View view2131231089;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is absent or the view is not of the given
    // class, so a mismatched layout fails at bind time rather than on first use.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerView'", MZBannerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.tv_last_read = Utils.findRequiredViewAsType(source, R.id.tv_last_read, "field 'tv_last_read'", TextView.class);
    target.ll_last_read = Utils.findRequiredViewAsType(source, R.id.ll_last_read, "field 'll_last_read'", LinearLayout.class);
    target.ll_last_watch = Utils.findRequiredViewAsType(source, R.id.ll_last_watch, "field 'll_last_watch'", LinearLayout.class);
    target.rcv_last_read = Utils.findRequiredViewAsType(source, R.id.rcv_last_read, "field 'rcv_last_read'", RecyclerView.class);
    target.rcv_last_watch = Utils.findRequiredViewAsType(source, R.id.rcv_last_watch, "field 'rcv_last_watch'", RecyclerView.class);
    target.rv_course_list = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'rv_course_list'", RecyclerView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.tv_keyword = Utils.findRequiredViewAsType(source, R.id.tv_keyword, "field 'tv_keyword'", TextView.class);
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a fast
    // double tap runs go2SeriesFragment once.
    view = Utils.findRequiredView(source, R.id.ll_go_series, "method 'go2SeriesFragment'");
    view2131231080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2SeriesFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_share, "method 'bottomShare'");
    view2131231541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'go2CourseSearch'");
    view2131231089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only this handler takes the clicked view, which is passed through as p0.
        target.go2CourseSearch(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the field can be nulled right away; a null here means this
    // binding was already unbound.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, HomeFragment's bound fields are null, which is why its late callbacks check
    // bannerView and refresh_layout before use.
    target.bannerView = null;
    target.refresh_layout = null;
    target.tv_last_read = null;
    target.ll_last_read = null;
    target.ll_last_watch = null;
    target.rcv_last_read = null;
    target.rcv_last_watch = null;
    target.rv_course_list = null;
    target.scroll_view = null;
    target.ll_header = null;
    target.tv_keyword = null;

    // Removing each listener stops the views from keeping a reference to these anonymous
    // listeners, which hold the fragment.
    view2131231080.setOnClickListener(null);
    view2131231080 = null;
    view2131231541.setOnClickListener(null);
    view2131231541 = null;
    view2131231089.setOnClickListener(null);
    view2131231089 = null;
  }
}
