/*
 * Binds LoginWithSmsActivity's views. tv_send_sms is both a field and the trigger for
 * onCountDownClick, and the two edit texts are plain fields. The submit and password-login views
 * call go2Login and loginWithPass through debouncing click listeners. Each clicked view is kept so
 * unbind can remove its listener.
 */
package com.lanrafen.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;
import com.lanrafen.ui.widget.CountDownTextView;

public class LoginWithSmsActivity_ViewBinding implements Unbinder {
  private LoginWithSmsActivity target;

  private View view2131231613;

  private View view2131231618;

  private View view2131231579;

  @UiThread
  public LoginWithSmsActivity_ViewBinding(LoginWithSmsActivity target) {
    // Roots the lookups at the window decor view, which requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginWithSmsActivity_ViewBinding(final LoginWithSmsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'tv_send_sms' and method 'onCountDownClick'");
    // castView throws if the view is not a CountDownTextView, which catches a layout mismatch at
    // bind time.
    target.tv_send_sms = Utils.castView(view, R.id.tv_send_sms, "field 'tv_send_sms'", CountDownTextView.class);
    view2131231613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountDownClick();
      }
    });
    target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    target.et_sms_code = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'et_sms_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'go2Login'");
    view2131231618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2Login();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_with_password, "method 'loginWithPass'");
    view2131231579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginWithPass();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginWithSmsActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_send_sms = null;
    target.et_phone_number = null;
    target.et_sms_code = null;

    // Removing the listeners drops their references to the activity, which they captured as
    // target.
    view2131231613.setOnClickListener(null);
    view2131231613 = null;
    view2131231618.setOnClickListener(null);
    view2131231618 = null;
    view2131231579.setOnClickListener(null);
    view2131231579 = null;
  }
}
