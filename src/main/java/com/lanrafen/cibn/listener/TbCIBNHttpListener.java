package com.lanrafen.cibn.listener;

import android.util.Log;

import cn.braletor.paysdk.base.jni.HttpResponseListener;

/**
 * Logs the answer of the pay SDK to the user's CIBN uid and token.
 */
public class TbCIBNHttpListener implements HttpResponseListener {
    private static final String TAG = "TbCIBNHttpListener";

    @Override
    public void onSuccess(String text) {
        Log.d(TAG, "onSuccess " + text);
    }

    @Override
    public void onError(String error) {
        Log.e(TAG, "onError " + error);
    }
}
