/*
 * onCreate takes the SplashAd that getCallingIntent stored under "splashAd", shows its cover and
 * starts countDown, which ticks once per second on handler. Running out, skip and a tap on the
 * cover all end in goToMainActivity, which cancels the pending tick, picks the next screen and
 * finishes.
 */
package com.lanrafen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.lanrafen.R;
import com.lanrafen.bean.SplashAd;
import com.lanrafen.config.AppConfig;
import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.service.AppService;
import com.lanrafen.ui.Navigator;
import com.lanrafen.utils.SharePreferencesUtils;

import io.reactivex.schedulers.Schedulers;

/**
 * The server's splash ad: its cover for a few seconds (or until skipped), then the main flow. A tap on the
 * cover records the click on the server and opens the ad's target over the main flow.
 */
public class SplashAdActivity extends BaseActivity {
    /**
     * Number of one-second ticks the skip label counts down from.
     */
    private static final int SHOW_SECONDS = 3;

    @BindView(R.id.iv_cover)
    ImageView iv_cover;

    @BindView(R.id.tv_skip)
    TextView tv_skip;

    SplashAd splashAd;

    Handler handler = new Handler();

    int secondsLeft = SHOW_SECONDS;

    public static Intent getCallingIntent(Context context, SplashAd splashAd) {
        Intent intent = new Intent(context, SplashAdActivity.class);
        intent.putExtra("splashAd", splashAd);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_ad);
        // With swipe-back off, the ad is left only by the timer, skip or a tap.
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        ButterKnife.bind(this);

        splashAd = getIntent().getParcelableExtra("splashAd");
        Glide.with(this).load(splashAd.getCoverImage()).into(iv_cover);
        countDown();
    }

    private void countDown() {
        if (secondsLeft == 0) {
            goToMainActivity();
            return;
        }
        // Shown, then decremented: 3, 2 and 1 appear a second apart, and the call after 1 finds 0
        // and leaves, about three seconds in all.
        tv_skip.setText(getString(R.string.splash_skip, secondsLeft--));
        handler.postDelayed(this::countDown, 1000);
    }

    @OnClick(R.id.iv_cover)
    void onAdClick() {
        // The click report runs on an io thread and its result is ignored; navigation does not
        // wait for it.
        HttpServiceGenerator.createService(AppService.class).splashAdClick(splashAd.getSplashAdId())
                .subscribeOn(Schedulers.io())
                .subscribe(new SimpleObserver2<ApiResult>() {
                    @Override
                    public void onNext(ApiResult apiResult) {
                    }
                });
        goToMainActivity();
        Navigator.jumpByClickType(this, splashAd.getClickType(), splashAd.getClickParams());
    }

    @OnClick(R.id.tv_skip)
    void skip() {
        goToMainActivity();
    }

    /**
     * The same way on as SplashActivity's: vest mode's web page, the grade selection, or the main screen.
     */
    private void goToMainActivity() {
        // Clears the pending countDown so a skip or tap is not followed by a second navigation
        // when the timer fires.
        handler.removeCallbacksAndMessages(null);
        if (AppConfig.getInstance().isVest()) {
            Navigator.go2WebViewActivity(this, getString(R.string.app_name), "http://www.vendor-site.example/app", true, false);
        } else if (SharePreferencesUtils.getCurrentGrade() == null && SharePreferencesUtils.showGradeSelectAuto()) {
            Navigator.go2GradeSelect(this);
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // the ad leaves by itself
    }

    @Override
    protected void onDestroy() {
        // Covers exits that bypass goToMainActivity, so no tick runs on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
