/*
 * Shows a product's order summary, lets the user pick one pay mode and starts payment through
 * PayPresenter. onCreate reads the Production from the intent extra written by getCallingIntent
 * and binds the views, then initView fills in the summary and decides which pay rows are visible
 * and which mode is preselected. Row clicks change currentPayMode and redraw the check icons, and
 * pay dispatches on that field. Payment completion arrives as a PaySuccessMessageEvent through the
 * EventBus registration made in onCreate and released in onDestroy, and the handler refreshes the
 * user before closing the screen.
 */
package com.lanrafen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braletor.paysdk.CibnPaySdk;

import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lanrafen.R;
import com.lanrafen.bean.Production;
import com.lanrafen.bean.User;
import com.lanrafen.bean.type.PayMode;
import com.lanrafen.cibn.listener.TbCIBNHttpListener;
import com.lanrafen.config.AppConfig;
import com.lanrafen.config.UmengConfig;
import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.data.UserData;
import com.lanrafen.http.ApiResult;
import com.lanrafen.messageEvent.PaySuccessMessageEvent;
import com.lanrafen.messageEvent.UserLoginMessageEvent;
import com.lanrafen.ui.Navigator;
import com.lanrafen.ui.presenter.PayPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfirmOrderActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_price_total)
    TextView tv_price_total;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.iv_alipay_check)
    ImageView iv_alipay_check;
    @BindView(R.id.iv_weixin_check)
    ImageView iv_weixin_check;
    @BindView(R.id.iv_huawei_check)
    ImageView iv_huawei_check;

    @BindView(R.id.tv_validity_days)
    TextView tv_validity_days;
    @BindView(R.id.ll_weixinpay)
    LinearLayout ll_weixinpay;
    @BindView(R.id.ll_alipay)
    LinearLayout ll_alipay;
    @BindView(R.id.ll_huaweipay)
    LinearLayout ll_huaweipay;
    /**
     * Created in onCreate; all three pay calls go through this instance.
     */
    PayPresenter payPresenter;

    private Production production;

    /**
     * Only a starting value: initPayModeLayout always overwrites it, renderPayModeCheck draws it
     * and pay reads it.
     */
    PayMode currentPayMode = PayMode.alipay;


    /**
     * The "production" key must match the one onCreate reads with getParcelableExtra, or
     * production stays null.
     */
    public static Intent getCallingIntent(Context context, Production production) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("production", production);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        production = getIntent().getParcelableExtra("production");
        setTitle("确认订单");
        setBack();
        // Binding must happen before initView, which writes into the bound views.
        ButterKnife.bind(this);
        payPresenter = new PayPresenter();
        // Registered here so that paySuccess can receive the event for a payment started from this
        // screen.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView(){
        Glide.with(this).load(this.production.getCoverImageUrl()).into(iv_cover);
        tv_name.setText(this.production.getName());
        tv_price.setText("¥" + this.production.getAmountAndroid());
        tv_price_total.setText("¥" + this.production.getAmountAndroid());
        // A null or zero validity shows the permanent label; any other value is shown as a day
        // count, so 30 becomes "30天".
        if (this.production.getValidityDays() == null || this.production.getValidityDays() == 0) {
            tv_validity_days.setText("有效期:  " + "永久");
        } else {
            tv_validity_days.setText("有效期:  "+this.production.getValidityDays()+"天");

        }
        // Layout must run before rendering because it sets the currentPayMode that
        // renderPayModeCheck marks.
        initPayModeLayout();
        renderPayModeCheck();

    }

    /**
     * If the channel, config and device checks all pass, only the huawei row is shown and it is
     * preselected. Otherwise alipay is shown and preselected, and the weixin row appears only when
     * AppConfig enables it.
     */
    private void initPayModeLayout() {
        if (UmengConfig.isHuaweiChannel(this) &&
                AppConfig.getInstance().isHuaweiPay() && RomUtils.isHuawei()) {
             ll_weixinpay.setVisibility(View.GONE);
            ll_alipay.setVisibility(View.GONE);
            ll_huaweipay.setVisibility(View.VISIBLE);
            this.currentPayMode=PayMode.huawei;
        } else {
            ll_weixinpay.setVisibility(AppConfig.getInstance().isWeixinPay() ? View.VISIBLE : View.GONE);
            ll_alipay.setVisibility(View.VISIBLE);
            ll_huaweipay.setVisibility(View.GONE);
            this.currentPayMode=PayMode.alipay;

        }

    }

    /**
     * Clears all three icons first, then marks the one matching currentPayMode, so at most one row
     * shows as checked.
     */
    private void renderPayModeCheck() {
        iv_huawei_check.setImageResource(R.mipmap.uncheck);
        iv_weixin_check.setImageResource(R.mipmap.uncheck);
        iv_alipay_check.setImageResource(R.mipmap.uncheck);
        if (currentPayMode == PayMode.alipay)
            iv_alipay_check.setImageResource(R.mipmap.check_circle);
        else if (currentPayMode == PayMode.weixin)
            iv_weixin_check.setImageResource(R.mipmap.check_circle);
        else if (currentPayMode == PayMode.huawei)
            iv_huawei_check.setImageResource(R.mipmap.check_circle);
    }


    @OnClick(R.id.ll_alipay)
    void onAlipayClick() {
        this.currentPayMode = PayMode.alipay;
        renderPayModeCheck();
    }

    @OnClick(R.id.ll_weixinpay)
    void onWeixinPayCick() {
        this.currentPayMode = PayMode.weixin;
        renderPayModeCheck();
    }

    @OnClick(R.id.ll_huaweipay)
    void onHuaweiPayClick() {
        this.currentPayMode = PayMode.huawei;
        renderPayModeCheck();
    }

    @OnClick(R.id.tv_pay)
    void pay() {
        // A logged-out user is sent to the login screen and no payment starts; they must tap pay
        // again afterwards.
        if (!UserData.isLogin()) {
            Navigator.LoginWithPasswordActivity(this);
            return;
        }
        if (currentPayMode == PayMode.alipay)
            payPresenter.alipay(this, production);
        else if (currentPayMode == PayMode.weixin)
            payPresenter.weixin(this, production);
        else if (currentPayMode == PayMode.huawei)
            payPresenter.huawei(this, production);
    }

    /**
     * Delivered on the main thread, so the toast and finish run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(PaySuccessMessageEvent event) {
        ToastUtils.showShort("支付成功," + "页面正在跳转...");
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // When the refreshed user arrives, it is saved and read back as the current user so its
        // uid and token can be handed to CibnPaySdk. The login event is posted sticky so
        // subscribers that register later still receive it, and then this screen closes.
        UserData.refreshUser().subscribe((SimpleObserver2<ApiResult<User>>) result -> {
            UserData.saveUser(result.getData());
            User user = UserData.getCurrentUser();
            CibnPaySdk.getInstance().setUidAndToken(user.getCibnUid(), user.getCibnAccessToken(), new TbCIBNHttpListener());
            EventBus.getDefault().postSticky(new UserLoginMessageEvent(result.getData()));
            finish();
        });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Matches the register call in onCreate, so the finished activity stops receiving events.
        EventBus.getDefault().unregister(this);
    }
}
