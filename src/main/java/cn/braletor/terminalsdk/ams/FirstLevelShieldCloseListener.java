package cn.braletor.terminalsdk.ams;

import cn.braletor.terminalsdk.ams.wigdets.AmsShowErrorWindow;
import cn.braletor.terminalsdk.bean.AmsAuthResultBean;

/**
 * A first-level shield is a warning: once the user closes it the authorisation is reported as passed.
 */
final class FirstLevelShieldCloseListener implements AmsShowErrorWindow.ShieldCloseListener {
    private final AmsClient owner;
    private final AmsAuthResultBean bean;

    FirstLevelShieldCloseListener(AmsClient owner, AmsAuthResultBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClose() {
        owner.toSendSuccessMessage(bean);
    }
}
