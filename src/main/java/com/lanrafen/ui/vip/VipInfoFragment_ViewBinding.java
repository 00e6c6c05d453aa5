/*
 * Connects a VipInfoFragment's view fields to views found in a root view, routes clicks to its
 * methods, and undoes both on unbind. The constructor looks up each required view by id, casts it
 * to the declared widget type and assigns it to the fragment. Five clickable views are also kept
 * in fields here, each with a debounced click listener. unbind must be called once, after
 * construction, on the UI thread; it clears the fragment's fields, detaches the listeners and
 * drops the stored views.
 */
package com.lanrafen.ui.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class VipInfoFragment_ViewBinding implements Unbinder {
  private VipInfoFragment target;

  /**
   * Each view field below holds a view that was given a click listener, and is kept only so unbind
   * can remove that listener later.
   */
  private View view2131231045;

  private View view2131231547;

  private View view2131231549;

  private View view2131231548;

  private View view2131231594;

  @UiThread
  public VipInfoFragment_ViewBinding(final VipInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description string if the id is absent, so a layout missing
    // any of these views breaks binding at construction rather than at first use.
    view = Utils.findRequiredView(source, R.id.iv_vip_card, "field 'iv_vip_card' and method 'go2pay'");
    target.iv_vip_card = Utils.castView(view, R.id.iv_vip_card, "field 'iv_vip_card'", ImageView.class);
    view2131231045 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not call go2pay twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2pay();
      }
    });
    target.iv_vip_right = Utils.findRequiredViewAsType(source, R.id.iv_vip_right, "field 'iv_vip_right'", ImageView.class);
    target.rcy_book_list = Utils.findRequiredViewAsType(source, R.id.rcy_book_list, "field 'rcy_book_list'", RecyclerView.class);
    target.rcy_course_list = Utils.findRequiredViewAsType(source, R.id.rcy_course_list, "field 'rcy_course_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_course_cn, "field 'tv_course_cn' and method 'selectCourseByCn'");
    target.tv_course_cn = Utils.castView(view, R.id.tv_course_cn, "field 'tv_course_cn'", TextView.class);
    view2131231547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCourseByCn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_ma, "field 'tv_course_ma' and method 'selectCourseByMa'");
    target.tv_course_ma = Utils.castView(view, R.id.tv_course_ma, "field 'tv_course_ma'", TextView.class);
    view2131231549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCourseByMa();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_en, "field 'tv_course_en' and method 'selectCourseByEn'");
    target.tv_course_en = Utils.castView(view, R.id.tv_course_en, "field 'tv_course_en'", TextView.class);
    view2131231548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCourseByEn();
      }
    });
    // The pay text and the card image both call go2pay, so either one triggers the same method on
    // the fragment.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'go2pay'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    view2131231594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2pay();
      }
    });
    target.ll_audit = Utils.findRequiredViewAsType(source, R.id.ll_audit, "field 'll_audit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field first makes a second unbind throw instead
    // of silently nulling the fields again.
    VipInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_vip_card = null;
    target.iv_vip_right = null;
    target.rcy_book_list = null;
    target.rcy_course_list = null;
    target.tv_course_cn = null;
    target.tv_course_ma = null;
    target.tv_course_en = null;
    target.tv_pay = null;
    target.ll_audit = null;

    // Each anonymous listener captured target, so detaching it removes that view's reference to
    // the fragment.
    view2131231045.setOnClickListener(null);
    view2131231045 = null;
    view2131231547.setOnClickListener(null);
    view2131231547 = null;
    view2131231549.setOnClickListener(null);
    view2131231549 = null;
    view2131231548.setOnClickListener(null);
    view2131231548 = null;
    view2131231594.setOnClickListener(null);
    view2131231594 = null;
  }
}
