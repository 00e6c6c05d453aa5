/*
 * Binds LoginWithPasswordActivity's views and click handlers. The constructor looks up each view
 * in the source view, assigns the activity's fields, and attaches click listeners that call the
 * activity's methods, keeping each clicked view in a field. unbind reverses this, clearing the
 * fields and listeners so the views no longer hold the activity.
 */
package com.lanrafen.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class LoginWithPasswordActivity_ViewBinding implements Unbinder {
  private LoginWithPasswordActivity target;

  private View view2131231017;

  private View view2131231618;

  private View view2131231583;

  private View view2131231616;

  @UiThread
  public LoginWithPasswordActivity_ViewBinding(LoginWithPasswordActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginWithPasswordActivity_ViewBinding(final LoginWithPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw when an id is missing from the layout, so a renamed or removed
    // view fails at bind time rather than later.
    target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_huawei_login, "field 'iv_huawei_login' and method 'huaweiLogin'");
    target.iv_huawei_login = Utils.castView(view, R.id.iv_huawei_login, "field 'iv_huawei_login'", ImageView.class);
    view2131231017 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap cannot fire huaweiLogin twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.huaweiLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'go2Login'");
    view2131231618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2Login();
      }
    });
    // Both the register view and the SMS login view route to go2LoginWithSmsActivity.
    view = Utils.findRequiredView(source, R.id.tv_new_user_register, "method 'go2LoginWithSmsActivity'");
    view2131231583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2LoginWithSmsActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sms_login, "method 'go2LoginWithSmsActivity'");
    view2131231616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2LoginWithSmsActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginWithPasswordActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone_number = null;
    target.et_password = null;
    target.iv_huawei_login = null;

    view2131231017.setOnClickListener(null);
    view2131231017 = null;
    view2131231618.setOnClickListener(null);
    view2131231618 = null;
    view2131231583.setOnClickListener(null);
    view2131231583 = null;
    view2131231616.setOnClickListener(null);
    view2131231616 = null;
  }
}
