/*
 * Assigns the five views of a VipProductionAdapter row holder from its item view and clears them
 * on unbind. Each lookup uses findRequiredViewAsType, which fails with the field description if
 * the id is missing or the view has another type. unbind may run only once; a second call throws
 * IllegalStateException because target is nulled first.
 */
package com.lanrafen.ui.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class VipProductionAdapter$MyHolder_ViewBinding implements Unbinder {
  private VipProductionAdapter.MyHolder target;

  @UiThread
  public VipProductionAdapter$MyHolder_ViewBinding(VipProductionAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_price_per_day = Utils.findRequiredViewAsType(source, R.id.tv_price_per_day, "field 'tv_price_per_day'", TextView.class);
    target.iv_hot = Utils.findRequiredViewAsType(source, R.id.iv_hot, "field 'iv_hot'", ImageView.class);
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipProductionAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields drops its references to the row's views even if the holder
    // itself stays referenced.
    target.tv_name = null;
    target.tv_price = null;
    target.tv_price_per_day = null;
    target.iv_hot = null;
    target.ll_bg = null;
  }
}
