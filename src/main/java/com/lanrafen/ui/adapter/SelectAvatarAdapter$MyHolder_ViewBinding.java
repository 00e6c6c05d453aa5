/*
 * Binds the avatar image and the check mark of a SelectAvatarAdapter row and later clears both.
 * The constructor fails if the row layout lacks either view, and unbind may run only once, since a
 * second call finds target null and throws.
 */
package com.lanrafen.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class SelectAvatarAdapter$MyHolder_ViewBinding implements Unbinder {
  private SelectAvatarAdapter.MyHolder target;

  @UiThread
  public SelectAvatarAdapter$MyHolder_ViewBinding(SelectAvatarAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAvatarAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_avatar = null;
    target.iv_check = null;
  }
}
