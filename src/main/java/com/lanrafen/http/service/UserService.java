/*
 * Declares Retrofit endpoints for login by password, SMS code or Huawei union id, SMS code
 * requests, the order list, and reading or updating user info. Login and password calls send a
 * string map as the request body, serialized by the Retrofit converter.
 */
package com.lanrafen.http.service;

import com.lanrafen.bean.TradeOrderDetail;
import com.lanrafen.bean.User;
import com.lanrafen.http.ApiResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface UserService {

    @POST("user/loginWithPassword")
    Observable<ApiResult<User>> loginWithPassword(@Body Map<String, String> params);

    @POST("user/loginWithSmsCode")
    Observable<ApiResult<User>> loginWithSmsCode(@Body Map<String, String> params);

    /**
     * All three values go in the query string, and any null one is left out of the URL.
     */
    @GET("user/smsCodeWithKey")
    Observable<ApiResult> getSmsCode(@Query("type") String type, @Query("phoneNumber") String phoneNumber, @Query("key") String key);

    @GET("user/huaweiLogin")
    Observable<ApiResult<User>> huaweiLogin(@Query("huaweiUnionId") String huaweiUnionId);

    @GET("user/orderList")
    Observable<ApiResult<List<TradeOrderDetail>>> orderList();

    @GET("user/info")
    Observable<ApiResult<User>> getInfo();

    /**
     * Uses the same user/info path as getInfo but with PUT; the whole User object is serialized as
     * the body and a User comes back.
     */
    @PUT("user/info")
    Observable<ApiResult<User>> updateUserInfo(@Body User userInfo);

    @POST("user/loginWithPasswordInSign")
    Observable<ApiResult<User>> loginWithPasswordInSign(@Body Map<String, String> params);

    @POST("user/setPassword")
    Observable<ApiResult> setPassword(@Body Map<String, String> params);
}
