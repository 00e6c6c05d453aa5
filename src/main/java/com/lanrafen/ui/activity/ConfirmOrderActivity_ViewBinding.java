/*
 * Connects ConfirmOrderActivity's annotated fields and click methods to views in its layout, and
 * undoes that in unbind. The one-argument constructor searches from the activity window's decor
 * view. The two-argument constructor looks up each id, stores the view in the target's field and,
 * for clickable views, attaches a listener that calls the target's handler. The four clickable
 * views are kept here so unbind can detach their listeners after nulling the target's fields.
 */
package com.lanrafen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * cleared.
     */
    private ConfirmOrderActivity target;

    /**
     * Views that received click listeners, kept only so unbind can detach them.
     */
    private View view2131231095;
    private View view2131231068;
    private View view2131231082;
    private View view2131231594;

    @UiThread
    public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
        // Searching from the decor view requires the content view to be set already, which
        // onCreate does before calling ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View view) {
        this.target = target;

        View child;
        // Throws if the id is absent or the view has the wrong type; the description string names
        // the field in that error.
        target.tv_name = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_price_total = Utils.findRequiredViewAsType(view, R.id.tv_price_total, "field 'tv_price_total'", TextView.class);
        target.iv_cover = Utils.findRequiredViewAsType(view, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
        target.iv_alipay_check = Utils.findRequiredViewAsType(view, R.id.iv_alipay_check, "field 'iv_alipay_check'", ImageView.class);
        target.iv_weixin_check = Utils.findRequiredViewAsType(view, R.id.iv_weixin_check, "field 'iv_weixin_check'", ImageView.class);
        target.iv_huawei_check = Utils.findRequiredViewAsType(view, R.id.iv_huawei_check, "field 'iv_huawei_check'", ImageView.class);
        target.tv_validity_days = Utils.findRequiredViewAsType(view, R.id.tv_validity_days, "field 'tv_validity_days'", TextView.class);
        // A view that is both a field and a click target is found once as a plain View, then cast
        // for the field, and the same instance gets the listener.
        child = Utils.findRequiredView(view, R.id.ll_weixinpay, "field 'll_weixinpay' and method 'onWeixinPayCick'");
        target.ll_weixinpay = Utils.castView(child, R.id.ll_weixinpay, "field 'll_weixinpay'", LinearLayout.class);
        view2131231095 = child;
        // The debouncing listener filters rapid repeated taps, so the handler is not called
        // several times for one burst.
        child.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWeixinPayCick();
            }
        });
        child = Utils.findRequiredView(view, R.id.ll_alipay, "field 'll_alipay' and method 'onAlipayClick'");
        target.ll_alipay = Utils.castView(child, R.id.ll_alipay, "field 'll_alipay'", LinearLayout.class);
        view2131231068 = child;
        child.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAlipayClick();
            }
        });
        child = Utils.findRequiredView(view, R.id.ll_huaweipay, "field 'll_huaweipay' and method 'onHuaweiPayClick'");
        target.ll_huaweipay = Utils.castView(child, R.id.ll_huaweipay, "field 'll_huaweipay'", LinearLayout.class);
        view2131231082 = child;
        child.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHuaweiPayClick();
            }
        });
        // tv_pay has no field, only a click method, so it is not cast and is kept only for unbind.
        child = Utils.findRequiredView(view, R.id.tv_pay, "method 'pay'");
        view2131231594 = child;
        child.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pay();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmOrderActivity target = this.target;
        // A second unbind call fails here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later call hits the check above.
        this.target = null;

        target.tv_name = null;
        target.tv_price = null;
        target.tv_price_total = null;
        target.iv_cover = null;
        target.iv_alipay_check = null;
        target.iv_weixin_check = null;
        target.iv_huawei_check = null;
        target.tv_validity_days = null;
        target.ll_weixinpay = null;
        target.ll_alipay = null;
        target.ll_huaweipay = null;

        // Removing the listeners drops the views' references to listeners that hold the target
        // activity.
        view2131231095.setOnClickListener(null);
        view2131231095 = null;
        view2131231068.setOnClickListener(null);
        view2131231068 = null;
        view2131231082.setOnClickListener(null);
        view2131231082 = null;
        view2131231594.setOnClickListener(null);
        view2131231594 = null;
    }
}
