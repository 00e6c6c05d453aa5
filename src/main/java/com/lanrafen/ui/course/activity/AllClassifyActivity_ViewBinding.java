/*
 * Binds the two category RecyclerViews of the category screen to its layout, and nulls them on
 * unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any given view. Either fails if a required id is missing or has
 * another type.
 */
package com.lanrafen.ui.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class AllClassifyActivity_ViewBinding implements Unbinder {
  private AllClassifyActivity target;

  @UiThread
  public AllClassifyActivity_ViewBinding(AllClassifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllClassifyActivity_ViewBinding(AllClassifyActivity target, View source) {
    this.target = target;

    target.rcv_classify_level_1 = Utils.findRequiredViewAsType(source, R.id.rcv_classify_level_1, "field 'rcv_classify_level_1'", RecyclerView.class);
    target.rcv_classify_level_2 = Utils.findRequiredViewAsType(source, R.id.rcv_classify_level_2, "field 'rcv_classify_level_2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllClassifyActivity target = this.target;
    // A second unbind fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_classify_level_1 = null;
    target.rcv_classify_level_2 = null;
  }
}
