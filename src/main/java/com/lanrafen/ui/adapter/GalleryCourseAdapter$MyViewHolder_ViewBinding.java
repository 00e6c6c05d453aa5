/*
 * Binds the course cover ImageView of a GalleryCourseAdapter holder from the cell's
 * iv_course_cover id and nulls it on unbind. A missing or wrongly typed view makes the constructor
 * throw IllegalStateException, and unbind throws if it is called a second time.
 */
package com.lanrafen.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class GalleryCourseAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GalleryCourseAdapter.MyViewHolder target;

  @UiThread
  public GalleryCourseAdapter$MyViewHolder_ViewBinding(GalleryCourseAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.iv_course_cover = Utils.findRequiredViewAsType(source, R.id.iv_course_cover, "field 'iv_course_cover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryCourseAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_course_cover = null;
  }
}
