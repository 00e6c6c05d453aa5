/*
 * Finds the publisher and book-list RecyclerViews in a root view and sets them on
 * TextbookCourseActivity; with only the activity given, its decor view is searched. unbind clears
 * both fields, and calling it a second time throws.
 */
package com.lanrafen.ui.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class TextbookCourseActivity_ViewBinding implements Unbinder {
  private TextbookCourseActivity target;

  @UiThread
  public TextbookCourseActivity_ViewBinding(TextbookCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextbookCourseActivity_ViewBinding(TextbookCourseActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a RecyclerView.
    target.rcv_publisher = Utils.findRequiredViewAsType(source, R.id.rcv_publisher, "field 'rcv_publisher'", RecyclerView.class);
    target.rcv_book_list = Utils.findRequiredViewAsType(source, R.id.rcv_book_list, "field 'rcv_book_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextbookCourseActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_publisher = null;
    target.rcv_book_list = null;
  }
}
