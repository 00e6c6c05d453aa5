/*
 * Declares Retrofit endpoints that read device info and report a reward video by id, the latter
 * returning an untyped ApiResult.
 */
package com.lanrafen.http.service;

import com.lanrafen.bean.Device;
import com.lanrafen.http.ApiResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DeviceService {

    @GET("device/info")
    Observable<ApiResult<Device>> getDeviceInfo();

    @GET("device/sendRewardVideo")
    Observable<ApiResult> sendRewardVideo(@Query("videoId") long videoId);
}
