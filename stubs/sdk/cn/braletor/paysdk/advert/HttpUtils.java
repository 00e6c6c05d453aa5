// Stand-in of the CIBN pay SDK's ad-server client (advert.HttpUtils): its server cannot be had, so every request
// ends in onError.
package cn.braletor.paysdk.advert;

import cn.braletor.paysdk.base.jni.HttpResponseListener;

public class HttpUtils {
    private static HttpUtils instance;

    public static synchronized HttpUtils getInstance() {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    public void getAboutUs(HttpResponseListener listener) {
        listener.onError("no CIBN ad server");
    }
}
