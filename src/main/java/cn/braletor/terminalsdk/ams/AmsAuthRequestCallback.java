package cn.braletor.terminalsdk.ams;

import cn.braletor.paysdk.base.jni.HttpResponseListener;

/**
 * Hands the AMS reply to AmsClient; an error ends the authorisation.
 */
final class AmsAuthRequestCallback implements HttpResponseListener {
    private final AmsClient owner;

    AmsAuthRequestCallback(AmsClient owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String text) {
        owner.distinguishAuthCode(text);
    }

    @Override
    public void onError(String error) {
        owner.setMsg(1000, error);
    }
}
