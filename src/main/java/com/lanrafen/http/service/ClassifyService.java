/*
 * Declares one Retrofit endpoint that fetches the full classify list wrapped in ApiResult.
 */
package com.lanrafen.http.service;

import com.lanrafen.bean.Classify;
import com.lanrafen.http.ApiResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

public interface ClassifyService {

    @GET("classify/list")
    Observable<ApiResult<List<Classify>>> getAllList();

}
