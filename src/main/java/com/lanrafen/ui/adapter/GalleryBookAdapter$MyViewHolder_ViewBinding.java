/*
 * Looks up the cover and title views of a GalleryBookAdapter.MyViewHolder cell by id, stores them
 * in the holder, and unbind sets them back to null once.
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

public class GalleryBookAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that null marks the bindings as cleared.
   */
  private GalleryBookAdapter.MyViewHolder target;

  @UiThread
  public GalleryBookAdapter$MyViewHolder_ViewBinding(GalleryBookAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws with the field name if its id is missing from the cell view.
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryBookAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cover = null;
    target.tv_book_name = null;
  }
}
