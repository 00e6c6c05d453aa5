/*
 * Declares one Retrofit search endpoint that puts the keyword into the URL path and returns
 * courses and QuanoZo entries together.
 */
package com.lanrafen.http.service;

import com.lanrafen.http.ApiResult;
import com.lanrafen.http.data.SearchResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SearchService {

    @GET("search/all/{keyword}")
    Observable<ApiResult<SearchResult>> all(@Path("keyword") String keyword);
}
