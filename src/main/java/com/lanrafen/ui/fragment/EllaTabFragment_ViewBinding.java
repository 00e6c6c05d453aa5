/*
 * Wires EllaTabFragment's refresh_layout and rcy_home fields to the inflated layout by id and
 * clears them on unbind, after which the fragment's null checks skip late callbacks. unbind may
 * run only once: a second call finds the target cleared and throws IllegalStateException.
 */
package com.lanrafen.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class EllaTabFragment_ViewBinding implements Unbinder {
  private EllaTabFragment target;

  @UiThread
  public EllaTabFragment_ViewBinding(EllaTabFragment target, View source) {
    this.target = target;

    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.rcy_home = Utils.findRequiredViewAsType(source, R.id.rcy_home, "field 'rcy_home'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EllaTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.rcy_home = null;
  }
}
