/*
 * Binds MyTextbookActivity's rcv_book_list and tv_notice from the given root view and routes
 * tv_notice taps to noticeClick, undoing both on unbind. The one-argument constructor uses the
 * window's decor view as the root.
 */
package com.lanrafen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class MyTextbookActivity_ViewBinding implements Unbinder {
  private MyTextbookActivity target;

  private View view7f080362;

  @UiThread
  public MyTextbookActivity_ViewBinding(MyTextbookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTextbookActivity_ViewBinding(final MyTextbookActivity target, View source) {
    this.target = target;

    View view;
    target.rcv_book_list = Utils.findRequiredViewAsType(source, R.id.rcv_book_list, "field 'rcv_book_list'", RecyclerView.class);
    // tv_notice is looked up once and used both as the field, after a checked cast to TextView,
    // and as the click target.
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tv_notice' and method 'noticeClick'");
    target.tv_notice = Utils.castView(view, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    view7f080362 = view;
    // The debouncing listener drops rapid repeat taps before they reach noticeClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noticeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTextbookActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_book_list = null;
    target.tv_notice = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the unbound activity.
    view7f080362.setOnClickListener(null);
    view7f080362 = null;
  }
}
