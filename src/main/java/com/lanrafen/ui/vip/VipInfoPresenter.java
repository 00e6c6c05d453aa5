/*
 * Loads VIP info for VipInfoActivity. The constructor creates a ProductionService client. Each
 * init method records an analytics event, runs the request on the IO scheduler and passes the
 * result's data, cast to VipInfo, to renderVipInfo on the main thread. The two methods differ only
 * in the event logged and whether a recommended VIP id is sent.
 */
package com.lanrafen.ui.vip;

import com.lanrafen.analyze.EventAnalyze;
import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.data.VipInfo;
import com.lanrafen.http.service.ProductionService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VipInfoPresenter {

    private ProductionService productionService;
    private VipInfoActivity vipInfoActivity;

    public VipInfoPresenter(VipInfoActivity vipInfoActivity) {
        this.vipInfoActivity = vipInfoActivity;
        productionService = HttpServiceGenerator.createService(ProductionService.class);
    }

    public void initData() {
        EventAnalyze.vipInfoFromOther(vipInfoActivity);
        // The cast assumes the response data is a VipInfo; any other type throws
        // ClassCastException on the main thread.
        productionService.getVipInfoList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((SimpleObserver2<ApiResult>) apiResult -> vipInfoActivity.renderVipInfo((VipInfo) apiResult.getData()));
    }

    /**
     * The id is passed unchanged to the service, with no check here.
     */
    public void initDataWithRecommend(long recommendVipId) {
        EventAnalyze.vipInfoFromMainTab(vipInfoActivity);
        productionService.getVipInfoListWithRecommend(recommendVipId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((SimpleObserver2<ApiResult>) apiResult -> vipInfoActivity.renderVipInfo((VipInfo) apiResult.getData()));
    }
}
