/*
 * Connects ServiceAndPrivacyDialog's three text views and its two button handlers to the views
 * found by id under the dialog's window. tv_finish and tv_agree get debouncing click listeners
 * that call onFinish and agree, and their views are remembered so unbind can remove those
 * listeners. tv_content is only looked up and cast. Binding must follow setContentView, because
 * findRequiredView throws when an id is absent.
 */
package com.lanrafen.ui.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class ServiceAndPrivacyDialog_ViewBinding implements Unbinder {
  private ServiceAndPrivacyDialog target;

  private View finishView;
  private View agreeView;

  @UiThread
  public ServiceAndPrivacyDialog_ViewBinding(ServiceAndPrivacyDialog target) {
    // Searches from the decor view, which holds the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceAndPrivacyDialog_ViewBinding(final ServiceAndPrivacyDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onFinish'");
    target.tv_finish = Utils.castView(view, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    finishView = view;
    // Debouncing drops a repeat click before the next frame, so one double tap cannot report
    // disagree twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFinish();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tv_agree' and method 'agree'");
    target.tv_agree = Utils.castView(view, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.agree();
      }
    });
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceAndPrivacyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind hits the check above.
    this.target = null;

    target.tv_finish = null;
    target.tv_agree = null;
    target.tv_content = null;

    finishView.setOnClickListener(null);
    finishView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
