package com.lanrafen;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.braletor.paysdk.CibnPaySdk;
import cn.braletor.paysdk.base.bean.ThirdDataInfo;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.lanrafen.bean.App;
import com.lanrafen.config.AppConfig;
import com.lanrafen.dao.MyDBHelper;
import com.lanrafen.data.DeviceData;
import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.service.AppService;
import com.lanrafen.ui.widget.DownloadApkDialog;
import com.lanrafen.utils.TTAdManagerHolder;
import com.quanozo.saassdk.EllaReaderApi;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The application: starts the local database, the stored device record, the WeChat API and the SDKs,
 * fetches the app config once, and checks the server for a newer version of the app.
 */
public class MyApplication extends Application {
    public static Context appContext;
    /**
     * Whether third-party ads (splash, banner page, reward video) are shown.
     */
    public static boolean supportAd = false;
    /**
     * The publisher whose textbooks are listed; empty means all publishers.
     */
    public static String PUBLISHER_ID = "";

    public IWXAPI msgApi;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        Utils.init(this);
        MyDBHelper.init(this);
        msgApi = WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id), true);
        msgApi.registerApp(getString(R.string.wx_app_id));
        if (supportAd) {
            TTAdManagerHolder.init(this);
        }
        DeviceData.init();
        CibnPaySdk.getInstance().init(this, ThirdDataInfo.KE_BEN_TONG.getChannelStr());
        EllaReaderApi.getInstance().init(this);
        // stored as a pull on Home stores it; a failed request leaves the stored or default config
        HttpServiceGenerator.createService(AppService.class).getAppConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((SimpleObserver2<ApiResult<AppConfig>>) result -> AppConfig.setInstance(result.getData()));
    }

    /**
     * Asks the server for the latest version; a newer one is offered in DownloadApkDialog. With showHint the
     * user is also told when the app is up to date.
     */
    public void checkNewVersion(Activity activity, boolean showHint) {
        HttpServiceGenerator.createService(AppService.class).getAppVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver2<ApiResult<App>>() {
                    @Override
                    public void onNext(ApiResult<App> result) {
                        App app = result.getData();
                        if (app != null && app.getVersionCode() > AppUtils.getAppVersionCode()) {
                            if (!activity.isFinishing()) new DownloadApkDialog(activity, app).show();
                        } else if (showHint) {
                            ToastUtils.showShort(R.string.is_latest_version);
                        }
                    }
                });
    }

    /**
     * Readies the audio-album SDK before its first screen; called on every visit, so it must be safe to repeat.
     */
    public void initXimalaya() {
        // the SDK here (a replacement answered by the backend replacement) takes no app key or secret, and
        // its player is started by the audio screens themselves (XmPlayerManager.init)
    }
}
