/*
 * Declares the Retrofit endpoints for the QuanoZo reader screens. Each method returns an RxJava
 * Observable that emits one ApiResult wrapping the response body, and each argument is sent as a
 * URL query parameter. The list activities subscribe on the IO scheduler and observe on the main
 * thread.
 */
package com.lanrafen.http.service;

import com.lanrafen.ellaReader.BookShowBean;
import com.lanrafen.ellaReader.QuanoZo;
import com.lanrafen.ellaReader.EllaSignBean;
import com.lanrafen.ellaReader.UserQuanoZo;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.data.EllaHome;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface EllaService {

    /**
     * Paged listing; page counts from 0 as sent by QuanoZoListActivity, and an empty language
     * asks for all languages.
     */
    @GET("ella/list")
    Observable<ApiResult<List<QuanoZo>>> list(
            @Query("page") int page,
            @Query("size") int size,
            @Query("language") String language);

    /**
     * Gets a signature for ordering a book on a given device; checkOrder takes the same bookCode
     * and deviceId pair.
     */
    @GET("ella/requestOrderSign")
    Observable<ApiResult<EllaSignBean>> getRequestOrderSign(
            @Query("bookCode") String bookCode, @Query("deviceId") String deviceId);

    /**
     * Reports a finished trade by its order number, and the reply carries a UserQuanoZo record.
     */
    @GET("ella/orderSuccess")
    Observable<ApiResult<UserQuanoZo>> orderSuccess(@Query("tradeOrderNo") String tradeOrderNo);

    @GET("ella/checkOrder")
    Observable<ApiResult<UserQuanoZo>> checkOrder(
            @Query("bookCode") String bookCode, @Query("deviceId") String deviceId);

    /**
     * Gets a signature for opening a book in the given readMode.
     */
    @GET("ella/signByBookCode")
    Observable<ApiResult<EllaSignBean>> getSignByBookCode(
            @Query("bookCode") String bookCode,
            @Query("readMode") String readMode);

    /**
     * Takes no arguments and is not paged; QuanoZoMineActivity shows the whole reply at once.
     */
    @GET("ella/userBook")
    Observable<ApiResult<List<QuanoZo>>> userBook();

    @GET("ella/detail")
    Observable<ApiResult<BookShowBean>> getBook(
            @Query("bookCode") String bookCode);

    @GET("ella/homePage")
    Observable<ApiResult<EllaHome>> getEllaHomePage();
}
