/*
 * Hosts a single express banner ad inside a RelativeLayout. Every constructor calls init, which
 * creates the ad loader only when MyApplication.supportAd is set. loadAd requests one ad sized
 * from the screen width; on load it binds an interaction listener and starts rendering, and the
 * rendered view then replaces all children, centred. The showSuccess flag is set once the SDK
 * reports the ad shown, and after that loadAd returns without reloading.
 */
package com.lanrafen.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lanrafen.MyApplication;
import com.lanrafen.R;
import com.lanrafen.utils.TTAdManagerHolder;

import java.util.List;

public class TTAdBanner extends RelativeLayout {
    /**
     * Stays null when MyApplication.supportAd was false at construction time.
     */
    private TTAdNative mTTAdNative;
    /**
     * Becomes true in onAdShow and is never reset, so a shown banner is kept for the view's
     * lifetime.
     */
    private boolean showSuccess;

    public TTAdBanner(@NonNull Context context) {
        super(context);
        init();
    }

    public TTAdBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TTAdBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TTAdBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    void init() {
        if (MyApplication.supportAd) mTTAdNative = TTAdManagerHolder.get().createAdNative(getContext());
    }

    public void loadAd() {
        // Skips reloading once an ad has been displayed; a load that failed or has not yet shown
        // can be requested again.
        if (showSuccess) return;
        // Clears any previous ad view before the new request.
        removeAllViews();
        // The accepted express width is the app screen width converted from px to pt by
        // AdaptScreenUtils, then doubled; the height is fixed at 140, and only one ad is
        // requested.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getContext().getString(R.string.tt_ad_banner_id))
                .setAdCount(1)
                .setExpressViewAcceptedSize(AdaptScreenUtils.px2Pt(ScreenUtils.getAppScreenWidth()) * 2, 140)
                .setImageAcceptedSize(690, 388)
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("123", message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list leaves the layout empty.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // The listener is attached before render so that onRenderSuccess can add the view.
                bindAdListener(ads.get(0));
                ads.get(0).render();
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
                showSuccess = true;
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.i("123", msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Replaces whatever the layout holds with the freshly rendered ad view, sized to
                // wrap its content and centred.
                removeAllViews();
                LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                addView(view, layoutParams);
            }
        });
    }
}
