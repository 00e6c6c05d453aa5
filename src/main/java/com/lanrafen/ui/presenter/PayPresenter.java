/*
 * Starts payments for a Production over three channels and reports completion through the default
 * EventBus. alipay runs the Alipay SDK off the main thread and posts a PaySuccessMessageEvent when
 * resultStatus is "9000". weixin copies a server-signed order into a WeChat PayReq. huawei opens
 * HuaweiPayActivity, and huaweiApi builds a Huawei IAP purchase intent for such an activity.
 * huaweiNotify reports purchase JSON to the server, then consumes the purchase and posts the
 * success event on code 0; huaweiCheckObtainOwnedPurchased sends purchases the store still lists
 * as owned through the same path.
 */
package com.lanrafen.ui.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.support.api.client.Status;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanrafen.bean.Production;
import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.data.AlipayOderInfo;
import com.lanrafen.http.data.HuaweiPayOrderInfo;
import com.lanrafen.http.data.WeixinOderInfo;
import com.lanrafen.http.service.PayNotifyService;
import com.lanrafen.http.service.PrepayService;
import com.lanrafen.http.service.ProductionService;
import com.lanrafen.messageEvent.PaySuccessMessageEvent;
import com.lanrafen.ui.activity.HuaweiPayActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class PayPresenter {
    private PrepayService prepayService;
    private ProductionService productionService;
    private PayNotifyService payNotifyService;

    /**
     * There is no view; results leave this class only through EventBus events, toasts and the
     * payment SDKs' own screens.
     */
    public PayPresenter() {
        prepayService = HttpServiceGenerator.createService(PrepayService.class);
        productionService = HttpServiceGenerator.createService(ProductionService.class);

        payNotifyService = HttpServiceGenerator.createService(PayNotifyService.class);
    }

    public void alipay(Activity activity, Production production) {
        // payV2 does not return until the user finishes, so the call is wrapped and subscribed on
        // the io scheduler.
        Observable.create(new ObservableOnSubscribe<Map<String,String>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, String>> emitter) throws Exception {
                //获取订单信息
                prepayService.getAlipayOrderInfo(production.getProductionId()).subscribe(new SimpleObserver2<ApiResult<AlipayOderInfo>>() {
                    @Override
                    public void onNext(ApiResult<AlipayOderInfo> apiResult) {
                        // 构造PayTask 对象
                        PayTask alipay = new PayTask(activity);
                        // 调用支付接口，获取支付结果
                        Map<String, String> result = alipay.payV2(apiResult.getData().getOrderInfo(), true);

                        emitter.onNext(result);
                        emitter.onComplete();
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver2<Map<String, String>>() {
                    @Override
                    public void onNext(Map<String, String> result) {
                        // Only the exact string "9000" under the key "resultStatus" posts the
                        // event; any other status, or a missing key, ends silently.
                        if ("9000".equals(result.get("resultStatus"))) {
                            EventBus.getDefault().post(new PaySuccessMessageEvent());
                        }
                    }
                });
    }

    /**
     * The payment outcome is not observed here: sendReq only hands the request to the WeChat app.
     */
    public void weixin(Activity activity, Production production) {
        prepayService.getWeixinOrderInfo(production.getProductionId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver2<ApiResult<WeixinOderInfo>>() {
                    @Override
                    public void onNext(ApiResult<WeixinOderInfo> moneyInfoApiResult) {
                        WeixinOderInfo weixinOderInfo = moneyInfoApiResult.getData();
                        // No app id is registered on the API object; the id travels in the request
                        // instead.
                        IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
                        PayReq request = new PayReq();
                        // Every field is copied unchanged from the server's order, because the
                        // server-made sign covers these values.
                        request.appId = weixinOderInfo.getAppId();
                        request.partnerId = weixinOderInfo.getPartnerId();
                        request.prepayId= weixinOderInfo.getPrepayId();
                        request.packageValue = weixinOderInfo.getPackageX();
                        request.nonceStr= weixinOderInfo.getNonceStr();
                        request.timeStamp= weixinOderInfo.getTimeStamp();
                        request.sign= weixinOderInfo.getSign();
                        api.sendReq(request);
                    }
                });
    }
    /**
     * Returns false in every case: the Task completes later, so its outcome cannot affect the
     * return value, and the listeners only log it.
     */
    public boolean isSupportHuaweiPay(Activity activity) {
        Task<IsEnvReadyResult> task = Iap.getIapClient(activity).isEnvReady();
        task.addOnSuccessListener(result -> Log.i("123", "支持华为IAP"))
        .addOnFailureListener(e -> Log.i("123", "不能使用华为IAP"));
        return false;
    }
    /**
     * Only launches the payment activity with the production in its intent; the purchase itself
     * starts in huaweiApi.
     */
    public void huawei(Activity activity, Production production) {
        Intent intent = HuaweiPayActivity.getCallingIntent(activity, production);
        activity.startActivity(intent);
    }
    /**
     * The given activity serves both as the IAP client's context and as the host for the checkout
     * screen and any resolution screens.
     */
    public void huaweiApi(HuaweiPayActivity activity, Production production) {
        prepayService.getHuaweiOrderInfo(production.getProductionId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SimpleObserver2<ApiResult<HuaweiPayOrderInfo>>() {
            @Override
            public void onNext(ApiResult<HuaweiPayOrderInfo> huaweiPayOrderInfoApiResult) {
                HuaweiPayOrderInfo huaweiPayOrderInfo = huaweiPayOrderInfoApiResult.getData();
                // The priced purchase request is filled field by field from the server's order
                // info.
                PurchaseIntentWithPriceReq req = new PurchaseIntentWithPriceReq();
                req.setCurrency(huaweiPayOrderInfo.getCurrency());
                req.setDeveloperPayload(huaweiPayOrderInfo.getDeveloperLoad());
                req.setPriceType(huaweiPayOrderInfo.getPriceType());
                req.setSdkChannel(huaweiPayOrderInfo.getSdkChannel());
                req.setProductName(huaweiPayOrderInfo.getProductName());
                req.setAmount(huaweiPayOrderInfo.getAmount());
                req.setProductId(huaweiPayOrderInfo.getProductId());
                req.setServiceCatalog(huaweiPayOrderInfo.getServiceCatalog());
                req.setCountry(huaweiPayOrderInfo.getCountry());
                Task<PurchaseIntentResult> task = Iap.getIapClient(activity).createPurchaseIntentWithPrice(req);
                task.addOnSuccessListener(result -> {
                    try {
                        // Opens Huawei's checkout; its result comes back to the activity's result
                        // callback under request code 6666.
                        result.getStatus().startResolutionForResult(activity, 6666);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }).addOnFailureListener(e -> {
                    // Failures that are not IapApiException skip the switch and only finish the
                    // activity.
                    if (e instanceof IapApiException) {
                        IapApiException apiException = (IapApiException) e;
                        Status status = apiException.getStatus();
                        int errCode = status.getStatusCode();
                        switch (errCode) {
                            case 60051:
                                // product already owned: restore the pending purchases
                                huaweiCheckObtainOwnedPurchased(activity);
                                break;

                            case 60054:
                                ToastUtils.showShort("当前手机不支持,请联系客服!");
                                break;

                            case 60055:
                                try {
                                    // The request code reuses the error code, so the activity can
                                    // tell this resolution result apart from checkout's 6666.
                                    status.startResolutionForResult(activity, 60055);
                                } catch (IntentSender.SendIntentException exception) {
                                    exception.printStackTrace();
                                }
                                break;

                            // Any other IAP code logs the message and shows the localized text to
                            // the user.
                            default:
                                Log.i("123", apiException.getMessage());
                                ToastUtils.showLong(apiException.getLocalizedMessage());
                                break;
                    }
                    }
                    // Runs after every failure, including the cases that start a resolution screen
                    // or an owned-purchase query.
                    activity.finish();
                });
            }
        });
    }
    /**
     * Parses the purchase JSON and consumes the purchase by its token, so the store no longer
     * lists it as owned. A JSON parse failure is printed, and nothing is consumed.
     */
    public void hwOwnedPurchases(Activity activity, String inAppPurchaseData) {
        try {
            InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
            int purchaseState = inAppPurchaseDataBean.getPurchaseState();
            ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
            req.setPurchaseToken(inAppPurchaseDataBean.getPurchaseToken());
            Task<ConsumeOwnedPurchaseResult> task = Iap.getIapClient(activity).consumeOwnedPurchase(req);
            // The consume result is not acted upon.
            task.addOnSuccessListener(result -> {

            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Gson parses into a raw Map, so numeric JSON values come out as Double even though the map is
     * declared with String values.
     */
    public void huaweiNotify(Activity activity, String inAppPurchaseData) {
        Gson gson = new Gson();
        Map<String,String> stringMap = gson.fromJson(inAppPurchaseData, Map.class);

        payNotifyService.huaweiNotify(stringMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver2<ApiResult>() {
                    @Override
                    public void onNext(ApiResult result) {
                        // The purchase is consumed only after the server returns code 0. A failed
                        // notify leaves it owned, so huaweiCheckObtainOwnedPurchased can send it
                        // again later.
                        if (result.getCode() == 0) {
                            hwOwnedPurchases(activity, inAppPurchaseData);
                            EventBus.getDefault().post(new PaySuccessMessageEvent());
                        }
                    }
                });
    }
    public void huaweiCheckObtainOwnedPurchased(Activity activity) {
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        req.setPriceType(0);
        Task<OwnedPurchasesResult> task = Iap.getIapClient(activity).obtainOwnedPurchases(req);
        task.addOnSuccessListener(result -> {
            // Each owned item triggers one toast and one notify call. Signatures are read at the
            // same index, treating the two lists as parallel, but they are not sent on.
            if (result != null && result.getInAppPurchaseDataList() != null) {
                for (int i=0; i< result.getInAppPurchaseDataList().size(); i++) {
                    String inAppPurchaseData = result.getInAppPurchaseDataList().get(i);
                    String inAppSignature = result.getInAppSignature().get(i);
                    ToastUtils.showLong("您有一笔订单因为网络原因造成丢失,正在为您进行补单操作...");
                    huaweiNotify(activity, inAppPurchaseData);
                }
            }

        }).addOnFailureListener(new OnFailureListener() {

            @Override
            public void onFailure(final Exception e) {
                // Failures end here: the status and code are read, and no message, retry or
                // callback follows.
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                }
            }
        });

    }
}
