/*
 * Links BookListFragment's filter, refresh layout and book list fields to views inside the
 * fragment's inflated root, and clears them on unbind. A missing id or wrong view type makes
 * construction throw. Because no click handlers are bound, unbind only nulls the fields, and
 * calling it twice throws.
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
import com.lanrafen.ui.widget.GradePublisherFilter;

public class BookListFragment_ViewBinding implements Unbinder {
  private BookListFragment target;

  /**
   * The source is the root view that onCreateView inflated, so lookups are limited to this
   * fragment's layout.
   */
  @UiThread
  public BookListFragment_ViewBinding(BookListFragment target, View source) {
    this.target = target;

    target.gradePublisherFilter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'gradePublisherFilter'", GradePublisherFilter.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.rv_booklist = Utils.findRequiredViewAsType(source, R.id.rv_booklist, "field 'rv_booklist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gradePublisherFilter = null;
    target.refresh_layout = null;
    target.rv_booklist = null;
  }
}
