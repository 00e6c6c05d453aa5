/*
 * Connects VipInfoActivity's annotated fields and click handlers to its layout. The constructor
 * looks up each required view by id, stores it in the activity's field, and attaches debounced
 * listeners that call the matching activity method. The clickable views are also kept here so
 * unbind can detach their listeners. unbind clears every field it set and may be called only once.
 */
package com.lanrafen.ui.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class VipInfoActivity_ViewBinding implements Unbinder {
  private VipInfoActivity target;

  private View weixinPayClick;
  private View alipayClick;
  private View huaweiPayClick;

  private View payClick;
  @UiThread
  public VipInfoActivity_ViewBinding(VipInfoActivity target) {
    // Searches from the window's decor view, so this only works after the activity has called
    // setContentView, as VipInfoActivity does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipInfoActivity_ViewBinding(final VipInfoActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the description string names the
    // field in that error.
    target.rcv_vip = Utils.findRequiredViewAsType(source, R.id.rcv_vip, "field 'rcv_vip'", RecyclerView.class);
    target.rcv_rights = Utils.findRequiredViewAsType(source, R.id.rcv_rights, "field 'rcv_rights'", RecyclerView.class);
    target.iv_alipay_check = Utils.findRequiredViewAsType(source, R.id.iv_alipay_check, "field 'iv_alipay_check'", ImageView.class);
    target.iv_weixin_check = Utils.findRequiredViewAsType(source, R.id.iv_weixin_check, "field 'iv_weixin_check'", ImageView.class);
    target.iv_huawei_check = Utils.findRequiredViewAsType(source, R.id.iv_huawei_check, "field 'iv_huawei_check'", ImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);

    // A single lookup both fills the field and receives the click listener, so the description
    // names both.
    View view = Utils.findRequiredView(source, R.id.ll_weixinpay, "field 'll_weixinpay' and method 'onWeixinPayCick'");
    target.ll_weixinpay = Utils.castView(view, R.id.ll_weixinpay, "field 'll_weixinpay'", LinearLayout.class);
    weixinPayClick = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeixinPayCick();
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'll_alipay' and method 'onAlipayClick'");
    target.ll_alipay = Utils.castView(view, R.id.ll_alipay, "field 'll_alipay'", LinearLayout.class);
    alipayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlipayClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_huaweipay, "field 'll_huaweipay' and method 'onHuaweiPayClick'");
    target.ll_huaweipay = Utils.castView(view, R.id.ll_huaweipay, "field 'll_huaweipay'", LinearLayout.class);
    huaweiPayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHuaweiPayClick();
      }
    });

    // tv_pay has no field in the activity; the view is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'pay'");
    payClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });

  }

  @Override
  @CallSuper
  public void unbind() {
    VipInfoActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_vip = null;
    target.rcv_rights = null;
    target.iv_alipay_check = null;
    target.iv_weixin_check = null;
    target.iv_huawei_check = null;
    target.tv_price = null;
    target.ll_weixinpay = null;
    target.ll_alipay = null;
    target.ll_huaweipay = null;

    // Removing the listeners stops the views from holding references back to the activity.
    weixinPayClick.setOnClickListener(null);
    weixinPayClick = null;
    alipayClick.setOnClickListener(null);
    alipayClick = null;
    huaweiPayClick.setOnClickListener(null);
    huaweiPayClick = null;
    payClick.setOnClickListener(null);
    payClick = null;
  }
}
