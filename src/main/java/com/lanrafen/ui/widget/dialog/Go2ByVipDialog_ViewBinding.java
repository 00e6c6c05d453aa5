/*
 * Wires the VIP dialog's tv_go and iv_close views to go2BuyVip and close through debounced
 * listeners, keeping both views so unbind can detach them. unbind may be called once; a second
 * call throws.
 */
package com.lanrafen.ui.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class Go2ByVipDialog_ViewBinding implements Unbinder {
  private Go2ByVipDialog target;

  private View goView;

  private View closeView;

  @UiThread
  public Go2ByVipDialog_ViewBinding(Go2ByVipDialog target) {
    // Uses the decor view as the lookup root, which requires setContentView to have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Go2ByVipDialog_ViewBinding(final Go2ByVipDialog target, View source) {
    this.target = target;

    View view;
    // Throws if tv_go is absent; the description names the method for the error.
    view = Utils.findRequiredView(source, R.id.tv_go, "method 'go2BuyVip'");
    goView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2BuyVip();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops clicks from reaching the dialog after unbinding.
    goView.setOnClickListener(null);
    goView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
