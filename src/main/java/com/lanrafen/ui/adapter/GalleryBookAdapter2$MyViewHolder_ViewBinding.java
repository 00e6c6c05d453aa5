/*
 * Binds the two views of a GalleryBookAdapter2 holder by id: the constructor looks up the cover
 * image and the book-name text in the cell and stores them in the holder's fields, and unbind
 * clears them again. Unbind can succeed only once, because the first call sets target to null.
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

public class GalleryBookAdapter2$MyViewHolder_ViewBinding implements Unbinder {
  private GalleryBookAdapter2.MyViewHolder target;

  @UiThread
  public GalleryBookAdapter2$MyViewHolder_ViewBinding(GalleryBookAdapter2.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if the cell has no view with this id or the view is not an
    // ImageView; the quoted field name goes into that message.
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryBookAdapter2.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cover = null;
    target.tv_book_name = null;
  }
}
