/*
 * Declares Retrofit endpoints that list feedback messages and send a new one.
 */
package com.lanrafen.http.service;

import com.lanrafen.bean.Feedback;
import com.lanrafen.http.ApiResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface FeedbackService {

    @GET("feedback/messages")
    Observable<ApiResult<List<Feedback>>> getMessageList();

    /**
     * FormUrlEncoded makes the body a form, so the text travels as the field message rather than
     * in the URL.
     */
    @FormUrlEncoded
    @POST("feedback/message")
    Observable<ApiResult<Feedback>> sendMessage(@Field("message") String message);
}
