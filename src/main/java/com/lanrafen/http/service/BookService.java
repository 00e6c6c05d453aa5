/*
 * Declares Retrofit GET endpoints for books, publishers and Ximalaya categories, each result
 * wrapped in ApiResult inside an Observable.
 */
package com.lanrafen.http.service;

import com.lanrafen.bean.Book;
import com.lanrafen.bean.Publisher;
import com.lanrafen.bean.XimalayaCategroy;
import com.lanrafen.http.ApiResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BookService {

    @GET("book/list")
    Observable<ApiResult<List<Book>>> getBookListByApp();

    @GET("book/publishers")
    Observable<ApiResult<List<Publisher>>> getPublisherListByApp();

    @GET("book/ximalayaCategroies")
    Observable<ApiResult<List<XimalayaCategroy>>> getXimalayaCategroies();

    /**
     * bookId goes in the query string, so "b1" gives book/detail?bookId=b1, and a null bookId
     * drops the parameter.
     */
    @GET("book/detail")
    Observable<ApiResult<Book>> getBookDetail(@Query("bookId") String bookId);

}
