/*
 * Resolves the five views of a vertical-cover course row into its holder's fields and releases
 * them on unbind. Four fields are fetched with a class check, while the free-label field is
 * fetched as a plain View, matching its declared type in the holder. Any missing id throws during
 * construction, and unbind throws if called a second time.
 */
package com.lanrafen.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class AllCourseAdapter$MyHolderCibn_ViewBinding implements Unbinder {
  private AllCourseAdapter.MyHolderCibn target;

  @UiThread
  public AllCourseAdapter$MyHolderCibn_ViewBinding(AllCourseAdapter.MyHolderCibn target,
      View source) {
    this.target = target;

    target.iv_cover_image = Utils.findRequiredViewAsType(source, R.id.iv_cover_image, "field 'iv_cover_image'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.tv_read_count = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tv_read_count'", TextView.class);
    // No class is checked here because the holder field is a plain View, so any view with this id
    // is accepted.
    target.iv_free_label = Utils.findRequiredView(source, R.id.iv_free_label, "field 'iv_free_label'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and this.target nulled before the fields are cleared, so a
    // repeat call is detected by the null check.
    AllCourseAdapter.MyHolderCibn target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cover_image = null;
    target.tv_name = null;
    target.tv_description = null;
    target.tv_read_count = null;
    target.iv_free_label = null;
  }
}
