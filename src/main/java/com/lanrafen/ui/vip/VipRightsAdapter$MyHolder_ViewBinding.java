/*
 * Fills a VipRightsAdapter row holder's icon and name views from its item view, each through
 * findRequiredViewAsType, which fails if the id is missing or the view has another type. unbind
 * nulls both fields and may be called only once; a second call throws IllegalStateException.
 */
package com.lanrafen.ui.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class VipRightsAdapter$MyHolder_ViewBinding implements Unbinder {
  private VipRightsAdapter.MyHolder target;

  @UiThread
  public VipRightsAdapter$MyHolder_ViewBinding(VipRightsAdapter.MyHolder target, View source) {
    this.target = target;

    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_rights_name = Utils.findRequiredViewAsType(source, R.id.tv_rights_name, "field 'tv_rights_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipRightsAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_rights_name = null;
  }
}
