/*
 * Connects CourseListBySearchActivity's search field and result list to its layout, and wires the
 * Search button to the activity's search method. The constructor looks up the views by id. unbind
 * nulls the fields and removes the click listener, and it may run only once.
 */
package com.lanrafen.ui.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class CourseListBySearchActivity_ViewBinding implements Unbinder {
  private CourseListBySearchActivity target;

  private View tvSearchView;

  @UiThread
  public CourseListBySearchActivity_ViewBinding(CourseListBySearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseListBySearchActivity_ViewBinding(final CourseListBySearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.rcy_search = Utils.findRequiredViewAsType(source, R.id.rcy_search, "field 'rcy_search'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'search'");
    tvSearchView = view;
    // ButterKnife's debouncing listener skips a tap that arrives right after another, then calls
    // search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListBySearchActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.rcy_search = null;

    // The button is kept in tvSearchView only so that its listener can be removed here.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
