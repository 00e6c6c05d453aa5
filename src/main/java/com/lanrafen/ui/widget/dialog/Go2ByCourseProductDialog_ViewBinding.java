/*
 * Connects the course-product dialog's tv_go and iv_close views to its go2BuyVip and close
 * methods, and undoes that in unbind. Both use debounced click listeners, and the views are kept
 * in fields so unbind can remove the listeners.
 */
package com.lanrafen.ui.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class Go2ByCourseProductDialog_ViewBinding implements Unbinder {
  private Go2ByCourseProductDialog target;

  private View goView;

  private View closeView;

  @UiThread
  public Go2ByCourseProductDialog_ViewBinding(Go2ByCourseProductDialog target) {
    // Looks views up from the dialog window's decor view, so the dialog's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Go2ByCourseProductDialog_ViewBinding(final Go2ByCourseProductDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks this id; the text names the target method for the
    // error message.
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
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    goView.setOnClickListener(null);
    goView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
