/*
 * Butter Knife binding that finds the required course RecyclerView and writes it into the
 * activity's field. unbind nulls that field, and a second unbind throws IllegalStateException.
 */
package com.lanrafen.ui.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class SubjectSyncCourseListActivity_ViewBinding implements Unbinder {
    private SubjectSyncCourseListActivity target;

    @UiThread
    public SubjectSyncCourseListActivity_ViewBinding(SubjectSyncCourseListActivity target) {
        // Looks up views from the window's decor view, so the activity must call setContentView
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubjectSyncCourseListActivity_ViewBinding(SubjectSyncCourseListActivity target, View source) {
        this.target = target;

        target.rcv_course_List = Utils.findRequiredViewAsType(source, R.id.rcv_course_List, "field 'rcv_course_List'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SubjectSyncCourseListActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rcv_course_List = null;
    }
}
