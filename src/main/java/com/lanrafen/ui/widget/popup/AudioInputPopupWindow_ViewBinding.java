/*
 * Binds the start1 image in AudioInputPopupWindow's layout to its field, and routes debounced
 * clicks on it to start. The clicked view is passed along so start's id check succeeds. unbind
 * clears the field and the click listener, and throws if called twice.
 */
package com.lanrafen.ui.widget.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class AudioInputPopupWindow_ViewBinding implements Unbinder {
  private AudioInputPopupWindow target;

  private View view2131231292;

  @UiThread
  public AudioInputPopupWindow_ViewBinding(final AudioInputPopupWindow target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.start1, "field 'start1' and method 'start'");
    target.start1 = Utils.castView(view, R.id.start1, "field 'start1'", ImageView.class);
    view2131231292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioInputPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.start1 = null;

    // Detaching the listener stops later clicks from reaching a popup whose start1 field is now
    // null.
    view2131231292.setOnClickListener(null);
    view2131231292 = null;
  }
}
