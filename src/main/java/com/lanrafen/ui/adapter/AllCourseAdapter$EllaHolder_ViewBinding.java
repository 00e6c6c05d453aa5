/*
 * Fills the five view fields of an Ella row holder by looking each id up under the row's root
 * view, and clears them again on unbind. Each lookup throws when the id is absent or the view has
 * another class, and the message names the field. The binding can be undone once only, because
 * unbind nulls its own target first.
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

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class AllCourseAdapter$EllaHolder_ViewBinding implements Unbinder {
  private AllCourseAdapter.EllaHolder target;

  @UiThread
  public AllCourseAdapter$EllaHolder_ViewBinding(AllCourseAdapter.EllaHolder target, View source) {
    this.target = target;

    // Assignment order does not matter, but every field must resolve or construction fails before
    // the holder is usable.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.rating_bar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'rating_bar'", MaterialRatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCourseAdapter.EllaHolder target = this.target;
    // A second unbind finds the target already nulled and throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_desc = null;
    target.tv_score = null;
    target.iv_cover = null;
    target.rating_bar = null;
  }
}
