/*
 * Requests order info for WeChat, Alipay or Huawei payment, each endpoint taking the same int
 * productionId as a query parameter.
 */
package com.lanrafen.http.service;

import com.lanrafen.http.ApiResult;
import com.lanrafen.http.data.AlipayOderInfo;
import com.lanrafen.http.data.HuaweiPayOrderInfo;
import com.lanrafen.http.data.WeixinOderInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PrepayService {

    @GET("prepay/weixinOrderInfo")
    Observable<ApiResult<WeixinOderInfo>> getWeixinOrderInfo(@Query("productionId") int productionId);

    @GET("prepay/alipayOrderInfo")
    Observable<ApiResult<AlipayOderInfo>> getAlipayOrderInfo(@Query("productionId") int productionId);

    /**
     * For productionId 5 this requests prepay/huaweiOrderInfo?productionId=5 and yields a
     * HuaweiPayOrderInfo.
     */
    @GET("prepay/huaweiOrderInfo")
    Observable<ApiResult<HuaweiPayOrderInfo>> getHuaweiOrderInfo(@Query("productionId") int productionId);

}
