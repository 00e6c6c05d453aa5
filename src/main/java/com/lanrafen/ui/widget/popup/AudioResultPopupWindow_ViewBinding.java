/*
 * Wires AudioResultPopupWindow to its layout. It looks up start2, playBack, outputResultView,
 * scoreView and displayText, and fails if any is missing or of the wrong type. Debounced clicks on
 * start2 go to start, and clicks on playBack go to playBack. unbind nulls every bound field,
 * detaches both click listeners, and throws if the bindings were already cleared.
 */
package com.lanrafen.ui.widget.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class AudioResultPopupWindow_ViewBinding implements Unbinder {
  private AudioResultPopupWindow target;

  private View view2131231293;

  private View view2131231157;

  @UiThread
  public AudioResultPopupWindow_ViewBinding(final AudioResultPopupWindow target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.start2, "field 'start2' and method 'start'");
    target.start2 = Utils.castView(view, R.id.start2, "field 'start2'", ImageView.class);
    view2131231293 = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable message posted to the
    // main thread has run, so a rapid double tap on start2 is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playBack, "field 'playBack' and method 'playBack'");
    target.playBack = Utils.castView(view, R.id.playBack, "field 'playBack'", ImageView.class);
    view2131231157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on because playBack takes no argument.
        target.playBack();
      }
    });
    target.outputResultView = Utils.findRequiredViewAsType(source, R.id.outputResultView, "field 'outputResultView'", LinearLayout.class);
    target.scoreView = Utils.findRequiredViewAsType(source, R.id.scoreView, "field 'scoreView'", TextView.class);
    target.displayText = Utils.findRequiredViewAsType(source, R.id.displayText, "field 'displayText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioResultPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before resetting the fields makes a second unbind throw instead of touching
    // released views.
    this.target = null;

    target.start2 = null;
    target.playBack = null;
    target.outputResultView = null;
    target.scoreView = null;
    target.displayText = null;

    view2131231293.setOnClickListener(null);
    view2131231293 = null;
    view2131231157.setOnClickListener(null);
    view2131231157 = null;
  }
}
