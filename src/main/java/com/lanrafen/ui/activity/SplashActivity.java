/*
 * Shows a random splash image with the app name, then decides where to go. If the service and
 * privacy terms were not accepted yet, a dialog asks first: disagreeing closes the screen,
 * agreeing stores the choice and continues. Continuing requests storage, phone state, location and
 * audio permissions, then fetches splash ad settings on an io thread and handles them on the main
 * thread. An enabled ad opens SplashAdActivity, otherwise the TTAd splash opens when
 * MyApplication.supportAd is set, and otherwise, or on a request error, the main route runs; every
 * route finishes this activity.
 */
package com.lanrafen.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.swipbackhelper.SwipeBackHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lanrafen.MyApplication;
import com.lanrafen.R;
import com.lanrafen.bean.SplashAd;
import com.lanrafen.config.AppConfig;
import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.service.AppService;
import com.lanrafen.ui.Navigator;
import com.lanrafen.ui.widget.dialog.ServiceAndPrivacyDialog;
import com.lanrafen.utils.SharePreferencesUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Random;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.iv_splash)
    ImageView iv_splash;

    @BindView(R.id.tv_bottom)
    TextView tv_bottom;

    /**
     * initView picks one of these three at random.
     */
    int[] splashIds={R.mipmap.splash_1,R.mipmap.splash_2,R.mipmap.splash_3};

    AppService appService;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        // Created before either path can reach checkPremissions, which uses it.
        appService = HttpServiceGenerator.createService(AppService.class);

        initView();
        //禁止滑动
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        // The stored agreement skips the dialog on later launches.
        if (SharePreferencesUtils.checkIsAgreeServicePrivacy()) {
            checkPremissions();
        } else {
            showServiceAndPrivacyDialog();
        }
    }

    private void checkPremissions() {
        RxPermissions rxPermission = new RxPermissions(this);

        rxPermission.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.RECORD_AUDIO)
                .subscribe(new SimpleObserver2<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The ad request runs whatever aBoolean is, so denied permissions still
                        // lead on to the next screen.
                        appService.getSplashAd().subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SimpleObserver2<ApiResult<SplashAd>>() {
                                    @Override
                                    public void onNext(ApiResult<SplashAd> splashAdApiResult) {
                                        // getData is checked for null first, so a result without
                                        // data falls through to the other choices.
                                        if (splashAdApiResult.getData() != null && splashAdApiResult.getData().isEnable()) {
                                            go2SplashAdActivity(splashAdApiResult.getData());
                                        } else if (MyApplication.supportAd) {
                                            go2TTAdSplashActivity();
                                        } else {
                                            goToMainActivity();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A failed request still leaves the splash by the main
                                        // route.
                                        goToMainActivity();
                                    }
                                });
                    }
                });
    }

    /**
     * 显示服务与隐私协议弹窗
     */
    private void showServiceAndPrivacyDialog() {
        ServiceAndPrivacyDialog dialog = new ServiceAndPrivacyDialog(this, new ServiceAndPrivacyDialog.IServicePrivacyCallBack() {
            @Override
            public void disagree() {
                finish();
            }

            @Override
            public void agree() {
                // The flag is stored before requesting permissions, so the next launch goes
                // straight to checkPremissions.
                SharePreferencesUtils.agreeServicePrivacy();
                checkPremissions();
            }
        });
        dialog.show();
    }

    private void initView() {
        tv_bottom.setText(getString(R.string.app_name));
        Random random = new Random();
        // nextInt(length) yields 0 to 2, always a valid index.
        iv_splash.setImageResource(splashIds[random.nextInt(splashIds.length)]);
    }

    private void goToMainActivity() {
        // When isVest is true, a WebView screen titled with the app name replaces the native
        // screens.
        if (AppConfig.getInstance().isVest()) {
            Navigator.go2WebViewActivity(SplashActivity.this, getString(R.string.app_name), "http://www.vendor-site.example/app", true, false);
        } else {
            // Grade selection opens only when no grade is stored and the auto-show setting allows
            // it; otherwise MainActivity starts.
            if (SharePreferencesUtils.getCurrentGrade() == null && SharePreferencesUtils.showGradeSelectAuto()) {
                Navigator.go2GradeSelect(this);
            } else {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
            }
        }
        // Finishing removes the splash from the back stack on both branches.
        finish();
    }

    private void go2SplashAdActivity(SplashAd splashAd) {
        startActivity(SplashAdActivity.getCallingIntent(this, splashAd));
        finish();
    }

    private void go2TTAdSplashActivity() {
        Navigator.go2TTAdSplashActivity(this, true);
        finish();
    }
}
