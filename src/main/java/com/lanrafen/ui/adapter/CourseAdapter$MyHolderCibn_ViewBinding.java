/*
 * Looks up the five views of a CourseAdapter.MyHolderCibn row by id in the source view, stores
 * them in the holder's fields, and unbind sets those fields back to null once.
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

public class CourseAdapter$MyHolderCibn_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that null is the sign that the bindings
   * are already cleared.
   */
  private CourseAdapter.MyHolderCibn target;

  @UiThread
  public CourseAdapter$MyHolderCibn_ViewBinding(CourseAdapter.MyHolderCibn target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the id is not found in the
    // row view.
    target.iv_cover_image = Utils.findRequiredViewAsType(source, R.id.iv_cover_image, "field 'iv_cover_image'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.tv_read_count = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tv_read_count'", TextView.class);
    // The free label is looked up without a view type, because the holder declares it as a plain
    // View.
    target.iv_free_label = Utils.findRequiredView(source, R.id.iv_free_label, "field 'iv_free_label'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseAdapter.MyHolderCibn target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cover_image = null;
    target.tv_name = null;
    target.tv_description = null;
    target.tv_read_count = null;
    target.iv_free_label = null;
  }
}
