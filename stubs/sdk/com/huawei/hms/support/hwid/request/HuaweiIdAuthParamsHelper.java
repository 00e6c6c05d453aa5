// Stand-in for the HMS sign-in parameter builder.
package com.huawei.hms.support.hwid.request;

/**
 * Only the ID-token option exists here, unlike the HMS builder.
 */
public class HuaweiIdAuthParamsHelper {
    private boolean idToken;

    public HuaweiIdAuthParamsHelper(HuaweiIdAuthParams params) {
        idToken = params.idToken;
    }

    public HuaweiIdAuthParamsHelper setIdToken() {
        idToken = true;
        return this;
    }

    public HuaweiIdAuthParams createParams() {
        return new HuaweiIdAuthParams(idToken);
    }
}
