/*
 * Assigns GradeSelectActivity's grid RecyclerView and wires the skip and continue views to skip()
 * and go2Study() through debouncing click listeners, failing on any missing id. unbind reverses
 * this exactly once: it clears the target, nulls the field and removes both listeners, and it
 * throws on a repeated call.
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

public class GradeSelectActivity_ViewBinding implements Unbinder {
  private GradeSelectActivity target;

  /**
   * Held only so unbind can remove the skip listener.
   */
  private View view7f08037f;

  private View view7f080352;

  @UiThread
  public GradeSelectActivity_ViewBinding(GradeSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GradeSelectActivity_ViewBinding(final GradeSelectActivity target, View source) {
    this.target = target;

    View view;
    target.rcv_grade = Utils.findRequiredViewAsType(source, R.id.rcv_grade, "field 'rcv_grade'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'skip'");
    view7f08037f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip();
      }
    });
    // The error text names the method, so a missing tv_go_study id is reported against go2Study.
    view = Utils.findRequiredView(source, R.id.tv_go_study, "method 'go2Study'");
    view7f080352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2Study();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_grade = null;

    // Listeners are detached before the view references are dropped, so the views no longer call
    // into the released activity.
    view7f08037f.setOnClickListener(null);
    view7f08037f = null;
    view7f080352.setOnClickListener(null);
    view7f080352 = null;
  }
}
