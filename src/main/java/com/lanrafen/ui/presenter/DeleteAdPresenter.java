/*
 * Sells an ad-removal product: it loads this device's record and the offered product, then takes
 * payment through Alipay. init chains two requests, so the product query starts only after a
 * device arrives, and each result reaches the DeleteAdView on the main thread. payDeleteAd fetches
 * a server-made order string, runs the Alipay payment off the main thread, gives the raw result
 * map to the view, then reloads the device for the view.
 */
package com.lanrafen.ui.presenter;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.lanrafen.bean.Device;
import com.lanrafen.bean.Production;
import com.lanrafen.data.DeviceData;
import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.data.AlipayOderInfo;
import com.lanrafen.http.service.PrepayService;
import com.lanrafen.http.service.ProductionService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class DeleteAdPresenter {
    private PrepayService prepayService;
    private ProductionService productionService;
    /**
     * Receives every callback; set once in the constructor and never replaced.
     */
    DeleteAdView deleteAdView;
    public DeleteAdPresenter(DeleteAdView deleteAdView) {
        this.deleteAdView = deleteAdView;
        prepayService = HttpServiceGenerator.createService(PrepayService.class);
        productionService = HttpServiceGenerator.createService(ProductionService.class);
    }

    /**
     * Callbacks are delivered on the main thread, because every chain that calls them uses
     * observeOn(AndroidSchedulers.mainThread()).
     */
    public interface DeleteAdView {
        void initDeviceInfo(Device device);
        void alipayResult(Map<String,String> stringStringMap);
        void initProduction(Production productionInfo);
    }

    public void init() {
        // The product request is nested inside onNext, so it runs only after a device has been
        // received; if the device request fails, initProduction is never called.
        DeviceData.getDeviceRemote().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver2<Device>() {
                    @Override
                    public void onNext(Device device) {
                        deleteAdView.initDeviceInfo(device);
                        //查询产品
                        productionService.getDeleteAdInfo().subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SimpleObserver2<ApiResult<Production>>() {
                                    @Override
                                    public void onNext(ApiResult<Production> productionInfoApiResult) {
                                        deleteAdView.initProduction(productionInfoApiResult.getData());
                                    }
                                });
                    }
                });
    }
    //支付
    public void payDeleteAd(Activity activity, Production production) {
        // payV2 waits until the user finishes paying, so it is wrapped in Observable.create and
        // subscribed on the io scheduler rather than run on the main thread.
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
                        // Exactly one map is emitted and then the stream completes.
                        emitter.onNext(result);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Forwards an order-fetch failure, so the outer chain ends with an error
                        // instead of staying open with nothing emitted.
                        emitter.onError(e);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SimpleObserver2<Map<String,String>>(){
            @Override
            public void onNext(Map<String, String> map) {
                // The map is passed on unread; the view decides whether the payment succeeded.
                deleteAdView.alipayResult(map);
                // The device is reloaded after every payment result, whatever its status.
                DeviceData.getDeviceRemote().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleObserver2<Device>() {
                            @Override
                            public void onNext(Device device) {
                                deleteAdView.initDeviceInfo(device);
                            }
                        });
            }
        });
    }
}
