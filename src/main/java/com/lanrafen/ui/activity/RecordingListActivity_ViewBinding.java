/*
 * Wires RecordingListActivity's views: it finds the recycler view by id and casts it into the
 * activity's field, and routes back-icon clicks to finish(View) through a debouncing listener.
 * unbind reverses both once.
 */
package com.lanrafen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class RecordingListActivity_ViewBinding implements Unbinder {
  private RecordingListActivity target;

  private View view2131230995;

  @UiThread
  public RecordingListActivity_ViewBinding(RecordingListActivity target) {
    // The window's decor view is the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordingListActivity_ViewBinding(final RecordingListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'finish'");
    view2131230995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordingListActivity target = this.target;
    // Nulling target first makes unbind one-shot; a repeat call throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;

    // The kept view reference exists so its listener can be detached here.
    view2131230995.setOnClickListener(null);
    view2131230995 = null;
  }
}
