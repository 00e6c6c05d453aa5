/*
 * Singleton that forwards the terminal's device authorisation to PaySdkBase.requestDeviceAuth,
 * passing the caller's callback through unchanged.
 */
package cn.braletor.terminalsdk.tms;

import cn.braletor.paysdk.base.PaySdkBase;
import cn.braletor.paysdk.base.jni.HttpResponseListener;

/**
 * The terminal's device authorisation: the pay SDK's device authorisation request.
 */
public class DeviceAuthMethod {
    private static DeviceAuthMethod instance;

    /**
     * Synchronized on the class, so concurrent first calls create only one instance.
     */
    public static synchronized DeviceAuthMethod getInstance() {
        if (instance == null) {
            instance = new DeviceAuthMethod();
        }
        return instance;
    }

    public void deviceAuth(HttpResponseListener callback) {
        PaySdkBase.getInstance().requestDeviceAuth(callback);
    }
}
