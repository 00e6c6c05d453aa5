// Replacement of the Ximalaya open SDK (not served): a notification style switch the app sets.
package com.ximalaya.ting.android.opensdk.player.appnotification;

public class NotificationColorUtils {
    public static boolean isTargerSDKVersion24More;
}
