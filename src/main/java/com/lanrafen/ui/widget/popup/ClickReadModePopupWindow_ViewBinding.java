/*
 * Binds a ClickReadModePopupWindow to its view tree: root is stored on the target and also made to
 * call exit on click, while recyclerView is only stored. unbind nulls both fields and removes
 * root's click listener, and it throws if called a second time.
 */
package com.lanrafen.ui.widget.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class ClickReadModePopupWindow_ViewBinding implements Unbinder {
  private ClickReadModePopupWindow target;

  private View view2131231223;

  @UiThread
  public ClickReadModePopupWindow_ViewBinding(final ClickReadModePopupWindow target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler, and castView then checks that
    // the same view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'exit'");
    target.root = Utils.castView(view, R.id.root, "field 'root'", LinearLayout.class);
    view2131231223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClickReadModePopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.recyclerView = null;

    view2131231223.setOnClickListener(null);
    view2131231223 = null;
  }
}
