/*
 * Sets the fragment's refresh_layout and rv_app_list fields from views found in the given root,
 * and nulls them in unbind. Whether the binding is live is kept only in target, so unbind may run
 * just once.
 */
package com.lanrafen.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class MoreBookFragment_ViewBinding implements Unbinder {
  private MoreBookFragment target;

  @UiThread
  public MoreBookFragment_ViewBinding(MoreBookFragment target, View source) {
    this.target = target;

    // Either lookup throws if its id is missing or has another type.
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.rv_app_list = Utils.findRequiredViewAsType(source, R.id.rv_app_list, "field 'rv_app_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreBookFragment target = this.target;
    // A repeated unbind is reported by this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after its view is gone.
    target.refresh_layout = null;
    target.rv_app_list = null;
  }
}
