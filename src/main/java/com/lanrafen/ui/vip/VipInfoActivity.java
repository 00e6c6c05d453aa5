/*
 * Shows the membership purchase screen and runs the purchase flow. The recommendProductionId
 * intent extra decides whether VipInfoPresenter loads plain data or recommendation-aware data.
 * renderVipInfo then fills the product list and rights grid and shows the selected product's
 * price. Which pay rows appear and the starting currentPayMode come from channel, config and ROM
 * checks, and the tick icons always follow currentPayMode. Tapping pay checks that products are
 * loaded and the user is logged in, offers a one-year upsell once for 30- or 31-day products, then
 * calls the PayPresenter method for the current mode. EventBus events rerun pay after login and
 * refresh the user after a successful payment.
 */
package com.lanrafen.ui.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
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
import com.lanrafen.http.data.VipInfo;
import com.lanrafen.messageEvent.PaySuccessMessageEvent;
import com.lanrafen.messageEvent.UserLoginMessageEvent;
import com.lanrafen.ui.Navigator;
import com.lanrafen.ui.activity.BaseActivity;
import com.lanrafen.ui.presenter.PayPresenter;
import com.lanrafen.ui.widget.dialog.PayYearVipDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购买会员界面
 */
public class VipInfoActivity extends BaseActivity implements VipProductionAdapter.IProductionSelect {


    @BindView(R.id.rcv_vip)
    RecyclerView rcv_vip;

    @BindView(R.id.rcv_rights)
    RecyclerView rcv_rights;

    @BindView(R.id.iv_alipay_check)
    ImageView iv_alipay_check;

    @BindView(R.id.iv_weixin_check)
    ImageView iv_weixin_check;

    @BindView(R.id.iv_huawei_check)
    ImageView iv_huawei_check;

    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.ll_weixinpay)
    LinearLayout ll_weixinpay;

    @BindView(R.id.ll_alipay)
    LinearLayout ll_alipay;

    @BindView(R.id.ll_huaweipay)
    LinearLayout ll_huaweipay;


    VipProductionAdapter vipProductionAdapter = new VipProductionAdapter();
    /**
     * Null until renderVipInfo runs; pay() treats a null or empty product list as still loading.
     */
    VipInfo vipInfo;
    VipRightsAdapter vipRightsAdapter = new VipRightsAdapter();
    PayPresenter payPresenter;
    /**
     * Set first by initPayModeLayout and changed only by the three row clicks; renderPayModeCheck
     * draws it and pay() dispatches on it.
     */
    PayMode currentPayMode;


    VipInfoPresenter mVipInfoPresenter;

    /**
     * 0 means no recommendation, which is also the default when the extra is absent.
     */
    long recommendProductionId;

    /**
     * The extra key must match the one read in onCreate, or the activity will always fall back to
     * 0 and the non-recommend load.
     */
    public static Intent getInitIntent(Context context, long recommendProductionId){
        Intent intent = new Intent(context,VipInfoActivity.class);
        intent.putExtra("recommendProductionId", recommendProductionId);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_info);

        recommendProductionId = getIntent().getLongExtra("recommendProductionId", 0);

        setBack();
        // Views must be bound before initPayModeLayout and renderPayModeCheck run, since both
        // write to bound fields.
        ButterKnife.bind(this);

        // Needed for the two @Subscribe methods below; it is paired with the unregister in
        // onDestroy so a destroyed activity stops receiving events.
        EventBus.getDefault().register(this);

        mVipInfoPresenter = new VipInfoPresenter(this);
        payPresenter = new PayPresenter();

        // For example, an intent built with getInitIntent(ctx, 12) takes the
        // initDataWithRecommend(12) path, while a missing extra takes initData.
        if(recommendProductionId == 0){
            mVipInfoPresenter.initData();
        }else{
            mVipInfoPresenter.initDataWithRecommend(recommendProductionId);
        }


        // Must run before renderPayModeCheck at the end of onCreate, because it is what gives
        // currentPayMode its starting value.
        initPayModeLayout();

        rcv_vip.setLayoutManager(new LinearLayoutManager(this));
        rcv_vip.setHasFixedSize(true);
        rcv_vip.setAdapter(vipProductionAdapter);
        vipProductionAdapter.setiProductionSelect(this);
        rcv_vip.setNestedScrollingEnabled(false);



        // Six spans per row: positions 0–2 take 2 spans each and fill the first row, and later
        // positions take 3 each, two per row. With five rights, items 0,1,2 share row one and
        // items 3,4 share row two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position > 2 ? 3 : 2;
            }
        });


        rcv_rights.setLayoutManager(gridLayoutManager);
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(rcv_rights);
        rcv_rights.setAdapter(vipRightsAdapter);

        renderPayModeCheck();
    }

    /**
     * 初始化支付方式展示
     */
    private void initPayModeLayout() {
        // Huawei pay is used only when the channel, the config flag and the device ROM all say
        // Huawei. Otherwise WeChat appears only if config enables it, Alipay always appears, and
        // the default is WeChat when enabled and Alipay when not.
        if(UmengConfig.isHuaweiChannel(this) && AppConfig.getInstance().isHuaweiPay() && RomUtils.isHuawei()){
            ll_weixinpay.setVisibility(View.GONE);
            ll_alipay.setVisibility(View.GONE);
            ll_huaweipay.setVisibility(View.VISIBLE);
            currentPayMode = PayMode.huawei;
        }else{
            ll_weixinpay.setVisibility(AppConfig.getInstance().isWeixinPay() ? View.VISIBLE : View.GONE);
            ll_alipay.setVisibility(View.VISIBLE);
            ll_huaweipay.setVisibility(View.GONE);
            currentPayMode = AppConfig.getInstance().isWeixinPay() ? PayMode.weixin : PayMode.alipay;
        }


    }

    /**
     * 根据支付方式 渲染check box
     */
    private void renderPayModeCheck(){
        // All three icons are reset first so that exactly one tick shows; a mode matching none of
        // the branches leaves every icon unchecked.
        iv_huawei_check.setImageResource(R.mipmap.uncheck);
        iv_weixin_check.setImageResource(R.mipmap.uncheck);
        iv_alipay_check.setImageResource(R.mipmap.uncheck);

        if(currentPayMode == PayMode.alipay){
            iv_alipay_check.setImageResource(R.mipmap.check_circle);
        }else if (currentPayMode == PayMode.weixin){
            iv_weixin_check.setImageResource(R.mipmap.check_circle);
        }else if(currentPayMode == PayMode.huawei){
            iv_huawei_check.setImageResource(R.mipmap.check_circle);
        }
    }

    @OnClick(R.id.ll_alipay)
    void onAlipayClick(){
        currentPayMode = PayMode.alipay;
        renderPayModeCheck();
    }

    /**
     * 微信点击
     */
    @OnClick(R.id.ll_weixinpay)
    void onWeixinPayCick(){
        currentPayMode = PayMode.weixin;
        renderPayModeCheck();
    }

    /**
     * 华为点击
     */
    @OnClick(R.id.ll_huaweipay)
    void onHuaweiPayClick(){
        currentPayMode = PayMode.huawei;
        renderPayModeCheck();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Entry point for loaded data; it stores the data so that pay() stops treating the screen as
     * still loading.
     */
    public void renderVipInfo(VipInfo vipInfo) {
        this.vipInfo = vipInfo;

        initView();

    }

    /**
     * 初始化界面
     */
    private void initView() {
        vipProductionAdapter.setData(vipInfo.getProductionList());
        vipRightsAdapter.setData(vipInfo.getRightsList());
        // Refreshes the price for whatever the adapter reports as selected after the new list is
        // set.
        onProductionSelect();
    }



    PayYearVipDialog payYearVipDialog;
    /**
     * Becomes true once the user answers the upsell dialog either way, and stays true for the life
     * of the activity, so the dialog appears at most once.
     */
    boolean showPayYearVipSuggestDialog = false;

    @Override
    public void onProductionSelect() {
        // Shows the amount from getAmountAndroid prefixed with a yuan sign, e.g. "¥30".
        tv_price.setText("¥"+vipProductionAdapter.getSelectProduction().getAmountAndroid());
    }

    @OnClick(R.id.tv_pay)
    void pay(){
        if(vipInfo == null || vipInfo.getProductionList() == null || vipInfo.getProductionList().isEmpty()){
            ToastUtils.showShort("正在加载商品数据,请稍后...");
            return;
        }

        // Goes to login instead of paying; onUserLoginStatusChange calls pay() again once the
        // login event arrives.
        if(!UserData.isLogin()){
            Navigator.LoginWithPasswordActivity(this);
            return;
        }

        Production selectProduction = vipProductionAdapter.getSelectProduction();
        // A 30- or 31-day product stops the first tap and opens the upsell. The dialog callbacks
        // set the flag and then call pay() again, so the second pass skips this branch.
        if((selectProduction.getValidityDays()==31 || selectProduction.getValidityDays() ==30) && !showPayYearVipSuggestDialog){
            // 选择了1个月的会员,提示用户
            userPayOneYearSuggest();
            return;
        }


        // If no branch matches, the tap does nothing.
        if(currentPayMode == PayMode.alipay){
            payPresenter.alipay(this,selectProduction);
        }else if(currentPayMode == PayMode.weixin){
            payPresenter.weixin(this,selectProduction);
        }else if(currentPayMode == PayMode.huawei){
            payPresenter.huawei(this,selectProduction);
        }
    }



    /**
     * 选择一个月会员提示用户选择一年会员
     */
    private void userPayOneYearSuggest(){
        // The dialog is built once and reused. Each callback sets the flag before calling pay(),
        // so that recursive call does not reopen the dialog.
        if(payYearVipDialog == null){
            payYearVipDialog = new PayYearVipDialog(this, new PayYearVipDialog.IPayYearVipDialogCallBack() {
                @Override
                public void disagree() {
                    showPayYearVipSuggestDialog = true;
                    payYearVipDialog.dismiss();
                    pay();
                }

                @Override
                public void agree() {
                    showPayYearVipSuggestDialog = true;
                    // "Agree" switches the adapter's selection to the one-year product, so the
                    // payment that follows uses it.
                    vipProductionAdapter.selectOneYearVipProduction();
                    payYearVipDialog.dismiss();
                    pay();
                }
            });
        }
        payYearVipDialog.show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoginStatusChange(UserLoginMessageEvent event){
        // paySuccess also posts this event after refreshing the user. pay() restarts only when the
        // refreshed user is still not a member.
        if(UserData.isLogin() && !UserData.isVip()){
            // 登陆成功之后  支付商品
            pay();
        }
    }


    /**
     * 支付成功
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(PaySuccessMessageEvent event){
        ToastUtils.showShort("支付成功");

        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Refreshes the user from the server and saves it. It then hands the user's CIBN uid and
        // token to the pay SDK and posts a sticky login event so subscribers see the updated user.
        UserData.refreshUser().subscribe(new SimpleObserver2() {
            @Override
            public void onNext(Object o) {
                ApiResult<User> result = (ApiResult<User>) o;
                UserData.saveUser(result.getData());

                User user = UserData.getCurrentUser();
                CibnPaySdk.getInstance().setUidAndToken(user.getCibnUid()
                        , user.getCibnAccessToken(), new TbCIBNHttpListener());

                EventBus.getDefault().postSticky(new UserLoginMessageEvent(result.getData()));

            }
        });
    }
}
