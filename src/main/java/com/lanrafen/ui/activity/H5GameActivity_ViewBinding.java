/*
 * Binds H5GameActivity's web view and its two header icons, and attaches debouncing click
 * listeners that call onBackClick and onShareClick. The back and share views serve both as
 * annotated fields and as click targets, so each is found once, cast to ImageView and kept for
 * unbind. unbind runs only once: it clears the target, nulls the three fields and removes both
 * listeners; a repeated call throws.
 */
package com.lanrafen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;
import com.lanrafen.ui.widget.MyWebView;

public class H5GameActivity_ViewBinding implements Unbinder {
  private H5GameActivity target;

  /**
   * Kept so unbind can detach the back icon's listener after the activity's own field has been
   * nulled.
   */
  private View view7f080123;

  private View view7f080126;

  @UiThread
  public H5GameActivity_ViewBinding(H5GameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5GameActivity_ViewBinding(final H5GameActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", MyWebView.class);
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'iv_header_back' and method 'onBackClick'");
    // castView checks that the view already found is an ImageView; the message names both the
    // field and the method, so a layout mismatch can be traced to either.
    target.iv_header_back = Utils.castView(view, R.id.iv_header_back, "field 'iv_header_back'", ImageView.class);
    view7f080123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_header_share, "field 'iv_header_share' and method 'onShareClick'");
    target.iv_header_share = Utils.castView(view, R.id.iv_header_share, "field 'iv_header_share'", ImageView.class);
    view7f080126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    H5GameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.iv_header_back = null;
    target.iv_header_share = null;

    view7f080123.setOnClickListener(null);
    view7f080123 = null;
    view7f080126.setOnClickListener(null);
    view7f080126 = null;
  }
}
