package cn.braletor.terminalsdk.ams;

import cn.braletor.paysdk.base.jni.HttpResponseListener;

/**
 * After the device authorisation succeeds the AMS authorisation follows; an error ends it.
 */
final class DeviceAuthCallback implements HttpResponseListener {
    private final AmsClient owner;

    DeviceAuthCallback(AmsClient owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String text) {
        owner.amsAuth();
    }

    @Override
    public void onError(String error) {
        owner.setMsg(1000, error);
    }
}
