/*
 * Connects RecordingDetailsActivity to its layout. The constructor finds four required views and
 * assigns them to the activity's fields. It also attaches debounced click listeners to iv_back and
 * play_view, which call finish(View) and playAll. The two clickable views are kept in fields so
 * that unbind can detach their listeners and drop every reference. unbind can run only once, and a
 * repeat call throws IllegalStateException.
 */
package com.lanrafen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class RecordingDetailsActivity_ViewBinding implements Unbinder {
  private RecordingDetailsActivity target;

  /**
   * Keeps the iv_back view so that unbind can remove its click listener.
   */
  private View view2131230995;

  private View view2131231160;

  @UiThread
  public RecordingDetailsActivity_ViewBinding(RecordingDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordingDetailsActivity_ViewBinding(final RecordingDetailsActivity target, View source) {
    this.target = target;

    // A single local variable is reused for each clickable view in turn, before each is saved in
    // its own field.
    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.playIcon = Utils.findRequiredViewAsType(source, R.id.play_icon, "field 'playIcon'", ImageView.class);
    target.allPlay = Utils.findRequiredViewAsType(source, R.id.all_play, "field 'allPlay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'finish'");
    view2131230995 = view;
    // The debouncing listener suppresses rapid repeated taps, so finish is not triggered several
    // times by one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_view, "method 'playAll'");
    view2131231160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playAll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordingDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.title = null;
    target.playIcon = null;
    target.allPlay = null;

    // Detaching the listeners stops them from holding the activity after the bindings are cleared.
    view2131230995.setOnClickListener(null);
    view2131230995 = null;
    view2131231160.setOnClickListener(null);
    view2131231160 = null;
  }
}
