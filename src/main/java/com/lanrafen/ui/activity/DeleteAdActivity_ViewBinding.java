/*
 * Connects DeleteAdActivity's annotated fields and click methods to the views in its layout, and
 * undoes that link in unbind. The one-argument constructor searches the activity's decor view. The
 * two-argument constructor looks up each required view, failing if an id is absent, then installs
 * debouncing listeners that call pay and paymentHint. unbind may run only once: it clears the
 * target first, then nulls the fields and detaches both listeners.
 */
package com.lanrafen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class DeleteAdActivity_ViewBinding implements Unbinder {
  private DeleteAdActivity target;

  /**
   * Kept so unbind can detach the listener from the pay view.
   */
  private View view7f08036a;

  private View view7f08036b;

  @UiThread
  public DeleteAdActivity_ViewBinding(DeleteAdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteAdActivity_ViewBinding(final DeleteAdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView; the quoted text names the field in that error.
    target.tv_device_id = Utils.findRequiredViewAsType(source, R.id.tv_device_id, "field 'tv_device_id'", TextView.class);
    target.tv_production_name = Utils.findRequiredViewAsType(source, R.id.tv_production_name, "field 'tv_production_name'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_current_status = Utils.findRequiredViewAsType(source, R.id.tv_current_status, "field 'tv_current_status'", TextView.class);
    target.tv_past_date = Utils.findRequiredViewAsType(source, R.id.tv_past_date, "field 'tv_past_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'pay'");
    view7f08036a = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // which limits double taps on the pay button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_hint, "method 'paymentHint'");
    view7f08036b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paymentHint();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteAdActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_device_id = null;
    target.tv_production_name = null;
    target.tv_amount = null;
    target.tv_current_status = null;
    target.tv_past_date = null;

    view7f08036a.setOnClickListener(null);
    view7f08036a = null;
    view7f08036b.setOnClickListener(null);
    view7f08036b = null;
  }
}
