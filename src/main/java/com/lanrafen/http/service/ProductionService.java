/*
 * Declares Retrofit GET endpoints for VIP tab info, VIP info lists, delete-ad info and a book's
 * production detail.
 */
package com.lanrafen.http.service;

import com.lanrafen.bean.Production;
import com.lanrafen.bean.VipMainTabInfo;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.data.VipInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ProductionService {

    @GET("production/vipMainTabInfo")
    Observable<ApiResult<VipMainTabInfo>> getVipMainTabInfo();

    @GET("production/vipInfo")
    Observable<ApiResult<VipInfo>> getVipInfoList();

    /**
     * Shares its path with getVipInfoList and differs only by the productionId query, so 3 adds
     * ?productionId=3.
     */
    @GET("production/vipInfo")
    Observable<ApiResult<VipInfo>> getVipInfoListWithRecommend(@Query("productionId") long productionId);

    @GET("production/deleteAdInfo")
    Observable<ApiResult<Production>> getDeleteAdInfo();

    @GET("production/book")
    Observable<ApiResult<Production>> getProductionDetail(@Query("bookId") String bookId);
}
