/*
 * Posts Huawei payment result parameters to the server as a request body built from a string map.
 */
package com.lanrafen.http.service;

import com.lanrafen.http.ApiResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PayNotifyService {

    @POST("payNotify/huaweiPay")
    Observable<ApiResult> huaweiNotify(@Body Map<String, String> params);
}
