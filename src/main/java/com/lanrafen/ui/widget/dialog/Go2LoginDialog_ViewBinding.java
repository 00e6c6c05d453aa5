/*
 * Wires the login prompt's three buttons, tv_go_login, tv_go_register and iv_cancel, to go2login,
 * go2register and close through debounced click listeners. The found views are kept in fields so
 * unbind can detach each listener. unbind then nulls them and refuses a second call.
 */
package com.lanrafen.ui.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class Go2LoginDialog_ViewBinding implements Unbinder {
  private Go2LoginDialog target;

  private View loginView;

  private View registerView;

  private View cancelView;

  @UiThread
  public Go2LoginDialog_ViewBinding(Go2LoginDialog target) {
    // Resolves views from the window decor view, so the dialog's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Go2LoginDialog_ViewBinding(final Go2LoginDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks tv_go_login; the description names the target method for the
    // error.
    view = Utils.findRequiredView(source, R.id.tv_go_login, "method 'go2login'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2login();
      }
    });
    // The register button routes to go2register, which also leaves the dialog open.
    view = Utils.findRequiredView(source, R.id.tv_go_register, "method 'go2register'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2register();
      }
    });
    // Only this cancel view leads to close, which dismisses and calls back.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'close'");
    cancelView = view;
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
    // Guards against a double unbind, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
