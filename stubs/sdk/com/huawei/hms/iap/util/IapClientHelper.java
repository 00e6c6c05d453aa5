// Stand-in for HMS IAP's helper: no HMS activity answers here, so the response code is never success (0).
package com.huawei.hms.iap.util;

import android.content.Intent;

public class IapClientHelper {
    public static int parseRespCodeFromIntent(Intent intent) {
        return 1;
    }
}
