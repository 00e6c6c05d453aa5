// Stand-in for the HMS update-check callback: receives the update info (an intent; empty = no update).
package com.huawei.updatesdk.service.otaupdate;

import android.content.Intent;

public interface CheckUpdateCallBack {
    void onUpdateInfo(Intent intent);
}
