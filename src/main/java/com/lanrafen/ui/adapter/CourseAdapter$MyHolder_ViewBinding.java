/*
 * Looks up the four views of a CourseAdapter.MyHolder row by id in the source view, stores them in
 * the holder's fields, and unbind sets those fields back to null once.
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

public class CourseAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that null marks the bindings as cleared.
   */
  private CourseAdapter.MyHolder target;

  @UiThread
  public CourseAdapter$MyHolder_ViewBinding(CourseAdapter.MyHolder target, View source) {
    this.target = target;

    // Each required lookup throws with the field name if its id is missing from the row view.
    target.iv_cover_image = Utils.findRequiredViewAsType(source, R.id.iv_cover_image, "field 'iv_cover_image'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_read_count = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tv_read_count'", TextView.class);
    // Here the free label is cast to ImageView, as MyHolder declares it, unlike the plain View in
    // MyHolderCibn.
    target.iv_free_label = Utils.findRequiredViewAsType(source, R.id.iv_free_label, "field 'iv_free_label'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseAdapter.MyHolder target = this.target;
    // Only the first unbind succeeds; any later call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cover_image = null;
    target.tv_name = null;
    target.tv_read_count = null;
    target.iv_free_label = null;
  }
}
