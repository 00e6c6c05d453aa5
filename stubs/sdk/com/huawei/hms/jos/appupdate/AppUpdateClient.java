// Stand-in for the HMS app-market update check: no market here, so it reports no update (an empty intent).
package com.huawei.hms.jos.appupdate;

import android.content.Context;
import android.content.Intent;

import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        callBack.onUpdateInfo(new Intent());
    }
}
