// Stand-in for an HMS signed-in account (never produced here: nobody signs in).
package com.huawei.hms.support.hwid.result;

public class AuthHuaweiId {
    private String unionId;

    public String getUnionId() {
        return unionId;
    }
}
