/*
 * Binds the single cover image of a GalleryBookOnlyCoverAdapter holder by id and clears it on
 * unbind. The constructor throws IllegalStateException when the cell has no ImageView with that
 * id, and a second unbind throws because the first one set target to null.
 */
package com.lanrafen.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class GalleryBookOnlyCoverAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GalleryBookOnlyCoverAdapter.MyViewHolder target;

  @UiThread
  public GalleryBookOnlyCoverAdapter$MyViewHolder_ViewBinding(
      GalleryBookOnlyCoverAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryBookOnlyCoverAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cover = null;
  }
}
