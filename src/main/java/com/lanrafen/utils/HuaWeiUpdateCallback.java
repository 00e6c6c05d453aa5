package com.lanrafen.utils;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

/**
 * The Huawei app market's answer to the update check: when it offers update info, the user is told a new
 * version is in the market; with none, nothing happens.
 */
public class HuaWeiUpdateCallback implements CheckUpdateCallBack {
    private final Activity activity;

    public HuaWeiUpdateCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateInfo(Intent intent) {
        if (intent != null && intent.getExtras() != null && !activity.isFinishing()) {
            ToastUtils.showShort("应用市场有新版本，请前往更新");
        }
    }
}
