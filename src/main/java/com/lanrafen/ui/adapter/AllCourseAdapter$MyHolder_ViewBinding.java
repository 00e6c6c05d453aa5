/*
 * Looks up the four views of a textbook course row by id and stores them in the holder, checking
 * each one's class. Unbind nulls the stored target and then the four fields. A second unbind
 * throws IllegalStateException.
 */
package com.lanrafen.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class AllCourseAdapter$MyHolder_ViewBinding implements Unbinder {
  private AllCourseAdapter.MyHolder target;

  @UiThread
  public AllCourseAdapter$MyHolder_ViewBinding(AllCourseAdapter.MyHolder target, View source) {
    this.target = target;

    target.iv_cover_image = Utils.findRequiredViewAsType(source, R.id.iv_cover_image, "field 'iv_cover_image'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_read_count = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tv_read_count'", TextView.class);
    // Unlike the vertical-cover row, the free label here must really be an ImageView or the lookup
    // throws.
    target.iv_free_label = Utils.findRequiredViewAsType(source, R.id.iv_free_label, "field 'iv_free_label'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCourseAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cover_image = null;
    target.tv_name = null;
    target.tv_read_count = null;
    target.iv_free_label = null;
  }
}
