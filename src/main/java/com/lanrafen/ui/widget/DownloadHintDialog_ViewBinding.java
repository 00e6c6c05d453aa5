/*
 * Binds a DownloadHintDialog's views to its fields and wires three clickable views to its
 * openOnLine and onDownload methods, then undoes all of it in unbind. The constructor looks up
 * each id under a root view, casts it and stores it in the dialog. It keeps the clickable views
 * here as well, so unbind can detach their listeners. unbind may run only once, and a second call
 * throws.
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

public class DownloadHintDialog_ViewBinding implements Unbinder {
  private DownloadHintDialog target;

  private View viewOpenBook;

  private View viewOpenOnline;

  private View viewDownload;

  @UiThread
  public DownloadHintDialog_ViewBinding(DownloadHintDialog target) {
    // The dialog window's decor view is the search root, so the dialog's content must already be
    // set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadHintDialog_ViewBinding(final DownloadHintDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has another type, and it names
    // the field in the message, so a layout change fails here at bind time.
    target.ll_down_hint = Utils.findRequiredViewAsType(source, R.id.ll_down_hint, "field 'll_down_hint'", LinearLayout.class);
    target.rl_down_progress = Utils.findRequiredViewAsType(source, R.id.rl_down_progress, "field 'rl_down_progress'", RelativeLayout.class);
    target.pb_down = Utils.findRequiredViewAsType(source, R.id.pb_down, "field 'pb_down'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.tv_open_book, "field 'tv_open_book' and method 'openOnLine'");
    target.tv_open_book = Utils.castView(view, R.id.tv_open_book, "field 'tv_open_book'", TextView.class);
    viewOpenBook = view;
    // The debouncing listener drops rapid repeat taps, so a double tap opens the book once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openOnLine();
      }
    });
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    // This view and tv_open_book both lead to openOnLine; this one has no field in the dialog,
    // only a listener.
    view = Utils.findRequiredView(source, R.id.tv_open_online, "method 'openOnLine'");
    viewOpenOnline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openOnLine();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "method 'onDownload'");
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadHintDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call stop at the check above instead of touching
    // released views.
    this.target = null;

    target.ll_down_hint = null;
    target.rl_down_progress = null;
    target.pb_down = null;
    target.tv_open_book = null;
    target.tv_progress = null;

    // Listeners are detached so the views no longer hold the anonymous classes that reference the
    // dialog.
    viewOpenBook.setOnClickListener(null);
    viewOpenBook = null;
    viewOpenOnline.setOnClickListener(null);
    viewOpenOnline = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
  }
}
