package cn.braletor.terminalsdk.ams;

import cn.braletor.terminalsdk.ams.wigdets.AmsShowErrorWindow;
import cn.braletor.terminalsdk.bean.AmsAuthResultBean;

/**
 * Closing a shield of an unknown level reports the authorisation as failed.
 */
final class DefaultShieldCloseListener implements AmsShowErrorWindow.ShieldCloseListener {
    private final AmsClient owner;
    private final AmsAuthResultBean bean;

    DefaultShieldCloseListener(AmsClient owner, AmsAuthResultBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClose() {
        owner.setMsg(1000, bean.getMessage());
    }
}
