// Stand-in for HMS JOS (app init and app-market update check, not available here).
package com.huawei.hms.jos;

import android.app.Activity;

import com.huawei.hms.jos.appupdate.AppUpdateClient;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class JosApps {
    public static JosAppsClient getJosAppsClient(Activity activity, AuthHuaweiId account) {
        return new JosAppsClient();
    }

    public static AppUpdateClient getAppUpdateClient(Activity activity) {
        return new AppUpdateClient();
    }
}
