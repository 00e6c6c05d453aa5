/*
 * Looks up the title text, nested course list and title bar of a
 * CourseRecommendAdapter.MyViewHolder row by id, stores them in the holder, and unbind sets them
 * back to null once.
 */
package com.lanrafen.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class CourseRecommendAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that null marks the bindings as cleared.
   */
  private CourseRecommendAdapter.MyViewHolder target;

  @UiThread
  public CourseRecommendAdapter$MyViewHolder_ViewBinding(CourseRecommendAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the field name if its id is missing from the row view.
    target.tv_classify_name = Utils.findRequiredViewAsType(source, R.id.tv_classify_name, "field 'tv_classify_name'", TextView.class);
    // The nested RecyclerView must exist when the holder's constructor runs, because that
    // constructor attaches the grid right after binding.
    target.rcy_course = Utils.findRequiredViewAsType(source, R.id.rcy_course, "field 'rcy_course'", RecyclerView.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseRecommendAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_classify_name = null;
    target.rcy_course = null;
    target.ll_title = null;
  }
}
