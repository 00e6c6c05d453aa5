package com.lanrafen.http;

import com.google.gson.Gson;
import com.lanrafen.data.UserData;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Reads the envelope code of each reply: an auth error (401) while logged in means the session is
 * no longer valid, so the user is logged out. The reply itself goes on unchanged.
 */
public class ResultInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        try {
            ApiResult result = new Gson().fromJson(response.peekBody(Long.MAX_VALUE).string(), ApiResult.class);
            if (result != null && result.getCode() == ApiResultCode.AUTH_ERROR && UserData.isLogin()) {
                UserData.loginOut();
            }
        } catch (RuntimeException e) {
            // not an ApiResult reply (e.g. a file): nothing to read
        }
        return response;
    }
}
