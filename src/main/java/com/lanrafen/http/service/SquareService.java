/*
 * Declares Retrofit endpoints for learning kits: a paged list, resource info for one kit and a
 * keyword search.
 */
package com.lanrafen.http.service;

import com.lanrafen.bean.LearningKit;
import com.lanrafen.http.ApiResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SquareService {

    @GET("square/learningKitList")
    Observable<ApiResult<List<LearningKit>>> getLearningKitList(@Query("page") int page, @Query("size") int size);

    @GET("square/learningKitResInfo")
    Observable<ApiResult<LearningKit>> getLearningKitResInfo(@Query("learningKitId") long learningKitId);

    /**
     * Unlike the course search, the keyword goes in the query string, so a null keyword drops the
     * parameter.
     */
    @GET("square/search")
    Observable<ApiResult<List<LearningKit>>> searchLearningKitList(@Query("keyword") String keyword);

}
