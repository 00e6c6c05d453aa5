/*
 * Streams a URL into a file in dirPath and reports progress as an RxJava stream. The request runs
 * on OkHttp's callback thread with a new plain client, so none of HttpServiceGenerator's header
 * interceptors apply. Events are delivered on the main thread.
 */
package com.lanrafen.http;

import android.support.annotation.NonNull;

import com.blankj.utilcode.util.CloseUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MyDownloadManager {

    public static Observable<DownloadInfo> download(String url, final String dirPath, final String fileName) {
        return Observable.<DownloadInfo>create(emitter -> {
            OkHttpClient okHttpClient = new OkHttpClient();
            Request request = new Request.Builder().url(url).build();
            // One DownloadInfo is changed and emitted again for every chunk, so subscribers see
            // the same object each time.
            final DownloadInfo downloadInfo = new DownloadInfo(url);
            Call downloadCall = okHttpClient.newCall(request);
            // Disposing cancels the call; its failure then goes nowhere.
            emitter.setCancellable(downloadCall::cancel);
            downloadCall.enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    emitter.tryOnError(e);
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) {
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len;
                    FileOutputStream fos = null;

                    try {
                        is = response.body().byteStream();
                        // An error status is a failed download, not a file.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        // OkHttp reports -1 when the length is unknown, and that value is stored
                        // as the total.
                        long total = response.body().contentLength();
                        downloadInfo.setTotal(total);
                        File file = new File(dirPath, fileName);
                        // Opened only after the status check, so an error status creates no file;
                        // an existing file of that name is overwritten.
                        fos = new FileOutputStream(file);
                        long sum = 0;
                        // Example: a 5000-byte body read in full 2048-byte chunks emits progress
                        // 2048, 4096, then 5000.
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            downloadInfo.setProgress(sum);

                            emitter.onNext(downloadInfo);
                        }
                        fos.flush();
                        emitter.onComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // tryOnError drops the error if the subscriber has already disposed,
                        // instead of raising it globally.
                        emitter.tryOnError(e);
                    } finally {
                        // Either stream may still be null here if the failure came before it was
                        // opened.
                        CloseUtils.closeIO(is,fos);
                    }
                }
            });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
