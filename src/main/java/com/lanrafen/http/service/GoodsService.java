/*
 * Declares Retrofit endpoints that fetch the Taobao goods list and record a statistics hit for one
 * goods id.
 */
package com.lanrafen.http.service;

import com.lanrafen.bean.TaobaoGoods;
import com.lanrafen.http.ApiResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface GoodsService {

    @GET("goods/list")
    Observable<ApiResult<List<TaobaoGoods>>> getTaobaoGoodsList();

    /**
     * goodsId fills the path, so 42 gives goods/statistics/42.
     */
    @PUT("goods/statistics/{goodsId}")
    Observable<ApiResult> statisticsTaobaoGoods(@Path("goodsId") long goodsId);
}
