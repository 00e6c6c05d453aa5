package cn.braletor.paysdk;

import android.content.Context;

import cn.braletor.paysdk.base.PaySdkBase;
import cn.braletor.paysdk.base.config.SdkConfig;
import cn.braletor.paysdk.base.jni.HttpRequest;
import cn.braletor.paysdk.base.jni.HttpResponseListener;

import com.alibaba.fastjson.JSONObject;

/**
 * Entry of the pay SDK: init starts PaySdkBase; the signed-in user's CIBN uid and token are kept in
 * SdkConfig.USER_ID (the token the pay URLs carry) and the SDK's preference cache, and sent to the
 * BMS server.
 */
public class CibnPaySdk {
    private static CibnPaySdk instance;

    public static CibnPaySdk getInstance() {
        if (instance == null) {
            instance = new CibnPaySdk();
        }
        return instance;
    }

    private CibnPaySdk() {
    }

    public void init(Context context, String channel) {
        PaySdkBase.getInstance().init(context, channel);
    }

    public void setUidAndToken(int uid, String token, HttpResponseListener listener) {
        SdkConfig.USER_ID = token;
        if (PaySdkBase.prefStore != null) {
            PaySdkBase.prefStore.putString("uid", String.valueOf(uid));
            PaySdkBase.prefStore.putString("token", token);
            PaySdkBase.prefStore.commit();
        }
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        data.put("token", token);
        HttpRequest.getInstance().excute("setUidAndToken", PaySdkBase.bmsUrl, data.toJSONString(), listener);
    }

    /**
     * Signs the user out of the SDK: forgets the uid and token and tells the listener.
     */
    public void unRegisterSdkMessageListener(SdkMessageListener listener) {
        SdkConfig.USER_ID = "";
        if (PaySdkBase.prefStore != null) {
            PaySdkBase.prefStore.putString("uid", "");
            PaySdkBase.prefStore.putString("token", "");
            PaySdkBase.prefStore.commit();
        }
        if (listener != null) {
            listener.onMessage("unregistered");
        }
    }

    /**
     * Asks the CIBN domain server for the uterm and entry URLs and hands them to PaySdkBase.
     */
    public void startResolveDomain(final HttpResponseListener listener) {
        HttpRequest.getInstance().excute("resolveDomain", PaySdkBase.epgDomain, new HttpResponseListener() {
            @Override
            public void onSuccess(String text) {
                PaySdkBase.getInstance().setUtermAndEntryUrls(text);
                if (listener != null) listener.onSuccess(text);
            }

            @Override
            public void onError(String error) {
                if (listener != null) listener.onError(error);
            }
        });
    }

    public interface SdkMessageListener {
        void onMessage(String result);
    }
}
