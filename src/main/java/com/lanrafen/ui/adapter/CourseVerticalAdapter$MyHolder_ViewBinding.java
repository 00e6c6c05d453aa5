/*
 * Looks up the cover, name and read count views of a CourseVerticalAdapter.MyHolder cell by id,
 * stores them in the holder, and unbind sets them back to null once.
 */
package com.lanrafen.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class CourseVerticalAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that null marks the bindings as cleared.
   */
  private CourseVerticalAdapter.MyHolder target;

  @UiThread
  public CourseVerticalAdapter$MyHolder_ViewBinding(CourseVerticalAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the field name if its id is missing or cannot be cast to the given
    // class.
    target.iv_course_cover = Utils.findRequiredViewAsType(source, R.id.iv_course_cover, "field 'iv_course_cover'", ImageView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_read_count = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tv_read_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseVerticalAdapter.MyHolder target = this.target;
    // Only the first unbind succeeds; any later call throws because target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_course_cover = null;
    target.tv_course_name = null;
    target.tv_read_count = null;
  }
}
