/*
 * onCreate reads go2Main, then asks the ad SDK for a splash ad for the slot id in resources,
 * waiting at most AD_TIME_OUT. A loaded ad's view replaces the container's contents; error,
 * timeout, skip and the ad's own time running out all reach goOn. Clicks and impressions trigger
 * nothing here.
 */
package com.lanrafen.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.lanrafen.R;
import com.lanrafen.utils.TTAdManagerHolder;

/**
 * The ByteDance splash ad. When it ends, fails or times out the screen closes; with the extra "go2Main" the
 * main screen follows.
 */
public class SplashTTAdActivity extends BaseActivity {
    /**
     * Milliseconds, passed as the last argument of loadSplashAd.
     */
    private static final int AD_TIME_OUT = 3000;

    FrameLayout fl_container;

    boolean go2Main;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_tt_ad);
        // Swipe-back is disabled so a gesture cannot dismiss the ad.
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        fl_container = findViewById(R.id.fl_container);
        // Defaults to false: without the extra the screen just finishes, back to whatever started
        // it.
        go2Main = getIntent().getBooleanExtra("go2Main", false);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getString(R.string.tt_ad_splash_id))
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        TTAdManagerHolder.get().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                goOn();
            }

            @Override
            public void onTimeout() {
                goOn();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // Emptied first so only the ad's view is in the container.
                fl_container.removeAllViews();
                fl_container.addView(ad.getSplashView());
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onAdSkip() {
                        goOn();
                    }

                    @Override
                    public void onAdTimeOver() {
                        goOn();
                    }
                });
            }
        }, AD_TIME_OUT);
    }

    private void goOn() {
        if (go2Main) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // the ad leaves by itself
    }
}
