/*
 * Callback pair: onSuccess carries a code and message, onError an error text.
 */
package cn.braletor.terminalsdk.ams;

/**
 * Result of AmsClient.initAmsAuth.
 */
public interface AmsAuthLisitener {
    void onSuccess(int code, String message);

    void onError(String error);
}
