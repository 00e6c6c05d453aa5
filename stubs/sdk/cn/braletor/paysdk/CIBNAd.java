// Stand-in of the CIBN ad SDK's entry (CIBNAd; cannot be had): it keeps the ids it is started with and shows no ad.
package cn.braletor.paysdk;

import android.content.Context;

public class CIBNAd {
    private static String terminalId;

    public static void init(Context context, String appKey, String name, String channel, String appId, String tid, String hid) {
        terminalId = tid;
    }
}
