/*
 * Binds CoverImageGalleryActivity's banner field to its view by id and clears it on unbind; a
 * missing or wrongly typed view makes the lookup throw.
 */
package com.lanrafen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrafen.R;
import com.zhouwei.mzbanner.MZBannerView;

public class CoverImageGalleryActivity_ViewBinding implements Unbinder {
  private CoverImageGalleryActivity target;

  @UiThread
  public CoverImageGalleryActivity_ViewBinding(CoverImageGalleryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoverImageGalleryActivity_ViewBinding(CoverImageGalleryActivity target, View source) {
    this.target = target;

    target.vp_gallery = Utils.findRequiredViewAsType(source, R.id.vp_gallery, "field 'vp_gallery'", MZBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverImageGalleryActivity target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_gallery = null;
  }
}
