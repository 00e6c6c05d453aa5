// Replacement of the Ximalaya open SDK (not served): the callback of its data requests.
package com.ximalaya.ting.android.opensdk.datatrasfer;

public interface IDataCallBack<T> {
    void onSuccess(T object);

    void onError(int code, String message);
}
