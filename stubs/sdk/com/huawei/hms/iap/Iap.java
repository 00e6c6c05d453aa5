// Stand-in for HMS In-App Purchases (billing service, not available here): hands out the unpaid IapClient.
package com.huawei.hms.iap;

import android.app.Activity;

public class Iap {
    public static IapClient getIapClient(Activity activity) {
        return new IapClient();
    }
}
