/*
 * Wires CourseSingleAdapterFragment's two view fields to the inflated layout: the constructor
 * looks up each required view by id and assigns it, and unbind nulls them and forgets the target.
 * A second unbind throws IllegalStateException because the target is already cleared.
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

public class CourseSingleAdapterFragment_ViewBinding implements Unbinder {
  private CourseSingleAdapterFragment target;

  @UiThread
  public CourseSingleAdapterFragment_ViewBinding(CourseSingleAdapterFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here with an exception naming the field.
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.rcy_home = Utils.findRequiredViewAsType(source, R.id.rcy_home, "field 'rcy_home'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseSingleAdapterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.rcy_home = null;
  }
}
