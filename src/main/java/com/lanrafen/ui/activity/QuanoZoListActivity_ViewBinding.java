/*
 * ButterKnife binding that looks up both RecyclerViews of QuanoZoListActivity in the source view
 * and assigns them to its fields, and unbind sets those fields back to null.
 */
package com.lanrafen.ui.activity;

import android.view.View;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class QuanoZoListActivity_ViewBinding implements Unbinder {
  private QuanoZoListActivity target;

  public QuanoZoListActivity_ViewBinding(QuanoZoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuanoZoListActivity_ViewBinding(QuanoZoListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or is not a RecyclerView, so the layout
    // must hold both lists.
    target.rcv_condition_language = Utils.findRequiredViewAsType(source, R.id.rcv_condition_language, "field 'rcv_condition_language'", RecyclerView.class);
    target.rcv_ella_List = Utils.findRequiredViewAsType(source, R.id.rcv_ella_List, "field 'rcv_ella_List'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QuanoZoListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_condition_language = null;
    target.rcv_ella_List = null;
  }
}
