/*
 * Binds the page-number text view of a PageNavAdapter row and later clears it. The constructor
 * fails if the row layout lacks that view, and unbind may run only once, since a second call finds
 * target null and throws.
 */
package com.lanrafen.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class PageNavAdapter$MyHolder_ViewBinding implements Unbinder {
  private PageNavAdapter.MyHolder target;

  @UiThread
  public PageNavAdapter$MyHolder_ViewBinding(PageNavAdapter.MyHolder target, View source) {
    this.target = target;

    target.tv_page_no = Utils.findRequiredViewAsType(source, R.id.tv_page_no, "field 'tv_page_no'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PageNavAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_page_no = null;
  }
}
