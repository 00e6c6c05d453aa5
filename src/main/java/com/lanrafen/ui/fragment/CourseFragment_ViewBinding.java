/*
 * Connects CourseFragment to its inflated layout and disconnects it again. The constructor fills
 * six view fields and attaches debouncing click listeners to six views; ll_textbook_course is both
 * a field and a click target. Each required lookup fails at bind time if its id is missing from
 * the layout. unbind nulls the fields, removes every listener, and can run only once.
 */
package com.lanrafen.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;
import com.zhouwei.mzbanner.MZBannerView;

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  /**
   * ll_textbook_course, kept so unbind can remove its listener.
   */
  private View view7f070127;

  /**
   * ll_all_course, kept for unbind.
   */
  private View view7f070070;

  /**
   * tv_find_all_course, kept for unbind.
   */
  private View view7f070069;

  /**
   * ll_favorite, kept for unbind.
   */
  private View view7f070078;

  /**
   * ll_all_classify, kept for unbind.
   */
  private View view7f070091;

  /**
   * ll_search, kept for unbind.
   */
  private View view7f070089;

  @UiThread
  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    this.target = target;

    View view;
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerView'", MZBannerView.class);
    target.rcv_recommend = Utils.findRequiredViewAsType(source, R.id.rcv_recommend, "field 'rcv_recommend'", RecyclerView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    // One lookup serves both the field and the click binding. castView on the next line checks
    // that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_textbook_course, "field 'll_textbook_course' and method 'go2TextbookCourse'");
    target.ll_textbook_course = Utils.castView(view, R.id.ll_textbook_course, "field 'll_textbook_course'", LinearLayout.class);
    view7f070127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.go2TextbookCourse();
      }
    });
    // This view and tv_find_all_course below both call go2AllCourse.
    view = Utils.findRequiredView(source, R.id.ll_all_course, "method 'go2AllCourse'");
    view7f070070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.go2AllCourse();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_all_course, "method 'go2AllCourse'");
    view7f070069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.go2AllCourse();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_favorite, "method 'go2favorite'");
    view7f070078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.go2favorite();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all_classify, "method 'go2AllClassify'");
    view7f070091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.go2AllClassify();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'go2CourseSearch'");
    view7f070089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view, because go2CourseSearch takes a View parameter.
        target.go2CourseSearch(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFragment target = this.target;
    // A cleared target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null; its null checks on refresh_layout and
    // bannerView guard against that state.
    target.refresh_layout = null;
    target.bannerView = null;
    target.rcv_recommend = null;
    target.scroll_view = null;
    target.ll_header = null;
    target.ll_textbook_course = null;

    // Detaches every click listener so the views no longer call into the fragment.
    view7f070127.setOnClickListener(null);
    view7f070127 = null;
    view7f070070.setOnClickListener(null);
    view7f070070 = null;
    view7f070069.setOnClickListener(null);
    view7f070069 = null;
    view7f070078.setOnClickListener(null);
    view7f070078 = null;
    view7f070091.setOnClickListener(null);
    view7f070091 = null;
    view7f070089.setOnClickListener(null);
    view7f070089 = null;
  }
}
