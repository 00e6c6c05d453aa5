/*
 * Builds Retrofit service proxies that share one OkHttp client builder and one Retrofit builder.
 * The first createService call installs the interceptors: the common headers, an optional
 * pass-through, BASIC logging and ResultInterceptor. Later calls find the list non-empty and reuse
 * them. Each call builds a fresh client and Retrofit from the shared builders and returns a proxy
 * whose RxJava2 calls are parsed by Gson.
 */
package com.lanrafen.http;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.google.gson.GsonBuilder;
import com.lanrafen.MyApplication;
import com.lanrafen.bean.Grade;
import com.lanrafen.bean.User;
import com.lanrafen.config.UmengConfig;
import com.lanrafen.data.UserData;
import com.lanrafen.utils.SharePreferencesUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpServiceGenerator {
    /**
     * Seconds, read when the client builder is constructed.
     */
    public static int CONNECT_TIMEOUT = 15;
    public static int READ_TIMEOUT = 15;
    public static int WRIT_TIMEOUT = 15;
    private static OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(WRIT_TIMEOUT, TimeUnit.SECONDS)
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);

    /**
     * The base address can be overridden through a system property; response dates are parsed with
     * the pattern yyyy-MM-dd HH:mm:ss.
     */
    private static Retrofit.Builder builder =
            new Retrofit.Builder()
                    .baseUrl(System.getProperty("lanrafen.api.baseUrl", "https://api.schoolreader.example/v1/"))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()));

    public static <S> S createService(Class<S> serviceClass) {
        return createService(serviceClass, null);
    }

    public static <S> S createService(Class<S> serviceClass, String authToken) {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(WRIT_TIMEOUT, TimeUnit.SECONDS)
                    .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        }
        // The list is empty only on the first call, so setup happens once and every later service
        // shares this chain, whatever authToken it passes.
        if (httpClient.interceptors().size() == 0) {
            // Added first, so the logging and result interceptors that follow see the added
            // headers.
            addHeader();
            if (authToken != null) {
                httpClient.addInterceptor(chain -> {
                    Request original = chain.request();
                    Request request = original.newBuilder()
                            .method(original.method(), original.body())
                            .build();

                    return chain.proceed(request);
                });
            }

            // BASIC keeps the token and phone number headers out of the log
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

            httpClient.addInterceptor(logging);
            httpClient.addInterceptor(new ResultInterceptor());
        }

        // A new client and Retrofit are built per call from the shared builders; builder.client is
        // overwritten each time.
        OkHttpClient client = httpClient.build();
        Retrofit retrofit = builder.client(client).build();
        return retrofit.create(serviceClass);
    }

    /**
     * Header values are read on every request, so a login, logout or grade change takes effect
     * without rebuilding services.
     */
    private static void addHeader() {
        httpClient.addInterceptor(chain -> {
                    Request.Builder requestBuilder = chain.request().newBuilder();
                    requestBuilder
                            .addHeader("deviceId", DeviceUtils.getAndroidID())
                            .addHeader("versionName", AppUtils.getAppVersionName())
                            .addHeader("channelId",UmengConfig.getChannelData(MyApplication.appContext))
                            .addHeader("platform","android")
                            .addHeader("packageName",AppUtils.getAppPackageName());
        User user = UserData.getCurrentUser();
                    if(user!=null){
                        // A null token or phone number is sent as an empty string; userId is sent
                        // in its string form.
                        requestBuilder.addHeader("token", user.getToken() == null ? "" : user.getToken())
                                .addHeader("userId", user.getUserId() + "")
                                .addHeader("phoneNumber", user.getPhoneNumber() == null ? "" : user.getPhoneNumber());
                    }
                    Grade grade = SharePreferencesUtils.getCurrentGrade();
                    // The gradeId header is sent only when a grade has been chosen.
                    if (grade != null) {
                        requestBuilder.addHeader("gradeId", grade.getId());
                    }

                    return chain.proceed(requestBuilder.build());
                }
        );
    }

}
