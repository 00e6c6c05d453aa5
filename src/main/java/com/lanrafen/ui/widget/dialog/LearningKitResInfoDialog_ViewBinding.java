/*
 * Binds the resource-info dialog's text box, copy and OK views into its fields, with no click
 * handling; the dialog sets its own listeners. unbind clears the three fields and throws on a
 * second call.
 */
package com.lanrafen.ui.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class LearningKitResInfoDialog_ViewBinding implements Unbinder {
  private LearningKitResInfoDialog target;

  @UiThread
  public LearningKitResInfoDialog_ViewBinding(LearningKitResInfoDialog target) {
    // Uses the decor view as the root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearningKitResInfoDialog_ViewBinding(LearningKitResInfoDialog target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has the wrong type.
    target.et_res_info = Utils.findRequiredViewAsType(source, R.id.et_res_info, "field 'et_res_info'", EditText.class);
    target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local reference lets the fields be cleared after this.target is nulled.
    LearningKitResInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_res_info = null;
    target.tv_copy = null;
    target.tv_ok = null;
  }
}
