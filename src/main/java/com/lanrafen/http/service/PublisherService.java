/*
 * Declares one Retrofit endpoint returning publishers together with their books, wrapped in
 * ApiResult.
 */
package com.lanrafen.http.service;

import com.lanrafen.bean.Publisher;
import com.lanrafen.http.ApiResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

public interface PublisherService {

    @GET("publisher/listWithBooks")
    Observable<ApiResult<List<Publisher>>> getPublisherListWithBooks();

}
