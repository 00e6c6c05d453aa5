// Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk.TTAdSdk), not the real SDK: there is no ad
// service here; every load reports "no ad" (see TTAdManager) and the app goes on.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static void init(Context context) {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
