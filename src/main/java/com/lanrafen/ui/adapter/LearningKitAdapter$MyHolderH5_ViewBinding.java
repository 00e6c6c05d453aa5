/*
 * Binds the title text and cover image of a LearningKitAdapter H5 cell holder by id and clears
 * both on unbind. The constructor throws IllegalStateException if either id is missing or has
 * another view type, and unbind throws when the target was already cleared.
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

public class LearningKitAdapter$MyHolderH5_ViewBinding implements Unbinder {
  private LearningKitAdapter.MyHolderH5 target;

  @UiThread
  public LearningKitAdapter$MyHolderH5_ViewBinding(LearningKitAdapter.MyHolderH5 target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningKitAdapter.MyHolderH5 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_cover = null;
  }
}
