/*
 * Declares Retrofit endpoints for app-level data: version, splash ad, config, tips and the Android
 * app list; each method returns an Observable that sends its request only when subscribed.
 */
package com.lanrafen.http.service;

import com.lanrafen.bean.App;
import com.lanrafen.bean.SplashAd;
import com.lanrafen.bean.Tips;
import com.lanrafen.config.AppConfig;
import com.lanrafen.http.ApiResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface AppService {

    @GET("app/version")
    Observable<ApiResult<App>> getAppVersion();

    @GET("app/splashAd")
    Observable<ApiResult<SplashAd>> getSplashAd();

    /**
     * The id fills {splashAdId} in the path, and the raw ApiResult declares no payload type.
     */
    @PUT("app/splashAdClick/{splashAdId}")
    Observable<ApiResult> splashAdClick(@Path("splashAdId") long splashAdId);

    @GET("app/config")
    Observable<ApiResult<AppConfig>> getAppConfig();

    @GET("app/tips")
    Observable<ApiResult<Tips>> getTips();

    @GET("app/android")
    Observable<ApiResult<List<App>>> getAndroidAppList();
}
