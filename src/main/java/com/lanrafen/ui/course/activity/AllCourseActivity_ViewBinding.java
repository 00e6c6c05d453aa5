/*
 * Connects AllCourseActivity's five view fields to the views in its layout and later clears them.
 * The constructor looks up each view by id with a type check and assigns it to the activity's
 * field. unbind sets those fields and its own target back to null, and it may run only once.
 */
package com.lanrafen.ui.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class AllCourseActivity_ViewBinding implements Unbinder {
  private AllCourseActivity target;

  @UiThread
  public AllCourseActivity_ViewBinding(AllCourseActivity target) {
    // Uses the window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllCourseActivity_ViewBinding(AllCourseActivity target, View source) {
    this.target = target;

    target.rcv_condition_sort = Utils.findRequiredViewAsType(source, R.id.rcv_condition_sort, "field 'rcv_condition_sort'", RecyclerView.class);
    target.rcv_condition_subject = Utils.findRequiredViewAsType(source, R.id.rcv_condition_subject, "field 'rcv_condition_subject'", RecyclerView.class);
    target.rcv_condition_grade = Utils.findRequiredViewAsType(source, R.id.rcv_condition_grade, "field 'rcv_condition_grade'", RecyclerView.class);
    target.rcv_course_List = Utils.findRequiredViewAsType(source, R.id.rcv_course_List, "field 'rcv_course_List'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCourseActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_condition_sort = null;
    target.rcv_condition_subject = null;
    target.rcv_condition_grade = null;
    target.rcv_course_List = null;
    target.refresh_layout = null;
  }
}
