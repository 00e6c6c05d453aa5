/*
 * Binds the textbook dialog's cover image and price text fields, and wires its three buttons to
 * go2singleProduction, close and go2BuyVip. tv_pay_single_book is both a bound field and a click
 * target, so a single lookup serves both. unbind nulls the fields and removes each listener, and
 * it may run only once.
 */
package com.lanrafen.ui.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class Go2ByTextbookDialog_ViewBinding implements Unbinder {
  private Go2ByTextbookDialog target;

  private View singleProductionView;

  private View closeView;

  private View vipView;

  @UiThread
  public Go2ByTextbookDialog_ViewBinding(Go2ByTextbookDialog target) {
    // Uses the window decor view as the lookup root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Go2ByTextbookDialog_ViewBinding(final Go2ByTextbookDialog target, View source) {
    this.target = target;

    View view;
    // Fails with the field name if the id is missing or the view is not an ImageView.
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    // Looked up once as a plain View, then cast for the field and reused for the click listener.
    view = Utils.findRequiredView(source, R.id.tv_pay_single_book, "field 'tv_pay_single_book' and method 'go2singleProduction'");
    target.tv_pay_single_book = Utils.castView(view, R.id.tv_pay_single_book, "field 'tv_pay_single_book'", TextView.class);
    singleProductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2singleProduction();
      }
    });
    // The close and VIP buttons are only click targets, so only their views are kept, for unbind.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_vip, "method 'go2BuyVip'");
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2BuyVip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the dialog reachable for clearing its fields after this.target is set
    // to null.
    Go2ByTextbookDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cover = null;
    target.tv_pay_single_book = null;

    // Each listener is removed so clicks no longer reach the dialog after unbinding.
    singleProductionView.setOnClickListener(null);
    singleProductionView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    vipView.setOnClickListener(null);
    vipView = null;
  }
}
