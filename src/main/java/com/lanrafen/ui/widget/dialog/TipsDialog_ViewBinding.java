/*
 * Binds TipsDialog's image field and both click handlers to the views under the dialog's decor
 * view. iv_image is stored in the dialog's field, and clicks on it call onImageClick. iv_cancel
 * has no field, so it is only found and given a click listener that calls close. Both views are
 * kept here so unbind can detach their listeners.
 */
package com.lanrafen.ui.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class TipsDialog_ViewBinding implements Unbinder {
  private TipsDialog target;

  private View imageView;
  private View cancelView;

  @UiThread
  public TipsDialog_ViewBinding(TipsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TipsDialog_ViewBinding(final TipsDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'iv_image' and method 'onImageClick'");
    target.iv_image = Utils.castView(view, R.id.iv_image, "field 'iv_image'", ImageView.class);
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageClick();
      }
    });
    // A missing iv_cancel still throws, because its click handler requires the view.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'close'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TipsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only iv_image is cleared on the dialog, since iv_cancel was never stored there.
    target.iv_image = null;

    imageView.setOnClickListener(null);
    imageView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
