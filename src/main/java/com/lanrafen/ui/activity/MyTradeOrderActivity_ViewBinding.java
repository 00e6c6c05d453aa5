/*
 * Connects MyTradeOrderActivity to its layout. The constructor finds the required RecyclerView and
 * stores it in rcv_order, and unbind drops that reference again.
 */
package com.lanrafen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class MyTradeOrderActivity_ViewBinding implements Unbinder {
  private MyTradeOrderActivity target;

  @UiThread
  public MyTradeOrderActivity_ViewBinding(MyTradeOrderActivity target) {
    // When no root is given, the search starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTradeOrderActivity_ViewBinding(MyTradeOrderActivity target, View source) {
    this.target = target;

    target.rcv_order = Utils.findRequiredViewAsType(source, R.id.rcv_order, "field 'rcv_order'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTradeOrderActivity target = this.target;
    // unbind works only once, because target is nulled and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_order = null;
  }
}
