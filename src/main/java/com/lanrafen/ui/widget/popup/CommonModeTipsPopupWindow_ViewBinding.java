/*
 * Binds a CommonModeTipsPopupWindow to its view tree. The title, icon and content views are stored
 * in titileView, iconView and contentView, btnOk is routed to ok, and root is routed to exit. The
 * two clickable views are kept in their own fields only so unbind can remove their listeners.
 * unbind also nulls the three display fields and throws on a second call.
 */
package com.lanrafen.ui.widget.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class CommonModeTipsPopupWindow_ViewBinding implements Unbinder {
  private CommonModeTipsPopupWindow target;

  private View view2131230804;

  private View view2131231223;

  @UiThread
  public CommonModeTipsPopupWindow_ViewBinding(final CommonModeTipsPopupWindow target, View source
  ) {
    this.target = target;

    View view;
    target.titileView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titileView'", TextView.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconView'", ImageView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", TextView.class);
    // A tap on btnOk runs ok, which saves the cleared first-time flag and closes. The debouncing
    // listener drops a tap that follows another too closely, so a double tap saves once.
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'ok'");
    view2131230804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
    view = Utils.findRequiredView(source, R.id.root, "method 'exit'");
    view2131231223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonModeTipsPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind throws before touching
    // anything.
    this.target = null;

    target.titileView = null;
    target.iconView = null;
    target.contentView = null;

    view2131230804.setOnClickListener(null);
    view2131230804 = null;
    view2131231223.setOnClickListener(null);
    view2131231223 = null;
  }
}
