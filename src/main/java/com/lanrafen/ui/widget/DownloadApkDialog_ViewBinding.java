/*
 * Wires DownloadApkDialog's four annotated views and two click handlers, and unbind undoes it. The
 * one-argument constructor looks views up in the dialog's decor view and hands off to the
 * two-argument one, so the dialog's content must already be set. Each lookup fails at once if an
 * id is missing or has the wrong type.
 */
package com.lanrafen.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class DownloadApkDialog_ViewBinding implements Unbinder {
  private DownloadApkDialog target;

  /**
   * This field and the next are kept so that unbind can remove the click listeners from the
   * download and cancel views.
   */
  private View view2131231557;

  private View view2131231542;

  @UiThread
  public DownloadApkDialog_ViewBinding(DownloadApkDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadApkDialog_ViewBinding(final DownloadApkDialog target, View source) {
    this.target = target;

    View view;
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.ll_down_hint = Utils.findRequiredViewAsType(source, R.id.ll_down_hint, "field 'll_down_hint'", LinearLayout.class);
    target.rl_down_progress = Utils.findRequiredViewAsType(source, R.id.rl_down_progress, "field 'rl_down_progress'", RelativeLayout.class);
    target.pb_down = Utils.findRequiredViewAsType(source, R.id.pb_down, "field 'pb_down'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.tv_download, "method 'onDownload'");
    view2131231557 = view;
    // Debouncing drops a tap that follows another right away, so a double tap starts only one
    // download.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    view2131231542 = view;
    // Sends the cancel view's clicks to the dialog's cancel override, which dismisses the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadApkDialog target = this.target;
    // Prevents a second unbind after the first one has set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_description = null;
    target.ll_down_hint = null;
    target.rl_down_progress = null;
    target.pb_down = null;

    view2131231557.setOnClickListener(null);
    view2131231557 = null;
    view2131231542.setOnClickListener(null);
    view2131231542 = null;
  }
}
