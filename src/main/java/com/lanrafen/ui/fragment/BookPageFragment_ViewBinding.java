/*
 * Connects BookPageFragment to its inflated layout and disconnects it again. The constructor fills
 * iv_page and fl_container and routes debounced clicks on rl_page to onRlContainerClick. unbind
 * nulls both fields, detaches that listener, and throws if called twice.
 */
package com.lanrafen.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class BookPageFragment_ViewBinding implements Unbinder {
  private BookPageFragment target;

  /**
   * Keeps the rl_page view so unbind can remove its click listener.
   */
  private View view7f0700d1;

  @UiThread
  public BookPageFragment_ViewBinding(final BookPageFragment target, View source) {
    this.target = target;

    View view;
    target.iv_page = Utils.findRequiredViewAsType(source, R.id.iv_page, "field 'iv_page'", ImageView.class);
    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_page, "method 'onRlContainerClick'");
    view7f0700d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRlContainerClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookPageFragment target = this.target;
    // A cleared target marks a binding already undone, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_page = null;
    target.fl_container = null;

    view7f0700d1.setOnClickListener(null);
    view7f0700d1 = null;
  }
}
