/*
 * ButterKnife binding that assigns rcv_ella_List of QuanoZoMineActivity from the source view and
 * clears it on unbind, and a second unbind throws IllegalStateException.
 */
package com.lanrafen.ui.activity;

import android.view.View;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class QuanoZoMineActivity_ViewBinding implements Unbinder {
  private QuanoZoMineActivity target;

  public QuanoZoMineActivity_ViewBinding(QuanoZoMineActivity target) {
    // The decor view is used as the source, so the layout must be set first, as onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public QuanoZoMineActivity_ViewBinding(QuanoZoMineActivity target, View source) {
    this.target = target;

    target.rcv_ella_List = Utils.findRequiredViewAsType(source, R.id.rcv_ella_List, "field 'rcv_ella_List'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QuanoZoMineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_ella_List = null;
  }
}
