/*
 * Sets the fragment's refresh_layout and rcv_feed_flow fields from views in the given root and
 * nulls them in unbind. Whether the binding is live is kept only in target, so unbind may run just
 * once.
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

public class TaobaoMallFragment_ViewBinding implements Unbinder {
  private TaobaoMallFragment target;

  @UiThread
  public TaobaoMallFragment_ViewBinding(TaobaoMallFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has another view type.
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.rcv_feed_flow = Utils.findRequiredViewAsType(source, R.id.rcv_feed_flow, "field 'rcv_feed_flow'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target null and throws.
    TaobaoMallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment stops referring to its old views.
    target.refresh_layout = null;
    target.rcv_feed_flow = null;
  }
}
