/*
 * Binds the cover ImageView of a GalleryCourseOnlyCoverAdapter holder by id and clears it on
 * unbind. The constructor throws IllegalStateException if the cell lacks an ImageView with that
 * id, and a repeated unbind throws because target is already null.
 */
package com.lanrafen.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class GalleryCourseOnlyCoverAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GalleryCourseOnlyCoverAdapter.MyViewHolder target;

  @UiThread
  public GalleryCourseOnlyCoverAdapter$MyViewHolder_ViewBinding(
      GalleryCourseOnlyCoverAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryCourseOnlyCoverAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cover = null;
  }
}
