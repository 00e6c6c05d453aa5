package cn.braletor.paysdk.base.jni;

/**
 * Answer of a request made through the SDK's HttpRequest.
 */
public interface HttpResponseListener {
    void onSuccess(String text);

    void onError(String error);
}
