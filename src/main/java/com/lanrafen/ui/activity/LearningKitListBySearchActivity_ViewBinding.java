/*
 * Connects LearningKitListBySearchActivity's views and its tv_search click to the activity, and
 * undoes this on unbind. The one-argument constructor looks views up under the window's decor
 * view. The two-argument constructor assigns et_search and rcy_search, failing through Utils if a
 * required view is missing, and keeps the tv_search view so unbind can detach its listener.
 */
package com.lanrafen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class LearningKitListBySearchActivity_ViewBinding implements Unbinder {
  private LearningKitListBySearchActivity target;

  private View view7f08037c;

  @UiThread
  public LearningKitListBySearchActivity_ViewBinding(LearningKitListBySearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearningKitListBySearchActivity_ViewBinding(final LearningKitListBySearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.rcy_search = Utils.findRequiredViewAsType(source, R.id.rcy_search, "field 'rcy_search'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'search'");
    view7f08037c = view;
    // The debouncing listener forwards taps to search() and drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningKitListBySearchActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.rcy_search = null;

    view7f08037c.setOnClickListener(null);
    view7f08037c = null;
  }
}
