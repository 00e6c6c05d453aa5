// Replacement of the Ximalaya open SDK (not served): its album, search and track requests, answered by the
// open-API endpoints of the backend replacement. The system property "ximalaya.api.baseUrl" names them.
// Callbacks arrive on the main thread, after the call returns, as the SDK's do.
package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CommonRequest {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void getAlbumList(Map<String, String> params, IDataCallBack<AlbumList> callBack) {
        get("albums/list", params, AlbumList.class, callBack);
    }

    public static void getSearchedAlbums(Map<String, String> params, IDataCallBack<SearchAlbumList> callBack) {
        get("search/albums", params, SearchAlbumList.class, callBack);
    }

    public static void getTracks(Map<String, String> params, IDataCallBack<TrackList> callBack) {
        get("albums/browse", params, TrackList.class, callBack);
    }

    private static <T> void get(String path, Map<String, String> params, Class<T> type, IDataCallBack<T> callBack) {
        // Requests go to the base URL in the system property "ximalaya.api.baseUrl" plus the path,
        // with the caller's params unchanged. When that property is unset or does not parse, the
        // callback gets code -1. The SDK instead calls Ximalaya's own open API, signed with the
        // app key and secret given to its init.
        String base = System.getProperty("ximalaya.api.baseUrl");
        HttpUrl url = base == null ? null : HttpUrl.parse(base + path);
        if (url == null) {
            mainHandler.post(() -> callBack.onError(-1, "no open API server set"));
            return;
        }
        HttpUrl.Builder builder = url.newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        client.newCall(new Request.Builder().url(builder.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callBack.onError(-1, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                try {
                    JsonObject reply = new JsonParser().parse(body).getAsJsonObject();
                    int code = reply.get("code").getAsInt();
                    if (code != 0) {
                        mainHandler.post(() -> callBack.onError(code, String.valueOf(reply.get("message"))));
                        return;
                    }
                    T data = new Gson().fromJson(reply.get("data"), type);
                    mainHandler.post(() -> callBack.onSuccess(data));
                } catch (RuntimeException e) {
                    mainHandler.post(() -> callBack.onError(response.code(), body));
                }
            }
        });
    }
}
