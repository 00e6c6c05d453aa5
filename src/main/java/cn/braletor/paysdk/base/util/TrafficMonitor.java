/*
 * Reports received network traffic in KB and a receive rate. The rate uses two static fields
 * holding the previous sample, so all callers of getRxSpeed share that state.
 */
package cn.braletor.paysdk.base.util;

import android.content.Context;
import android.net.TrafficStats;

public class TrafficMonitor {
    private static long lastTime = 0;
    private static long lastRxBytes = 0;

    public static long getRxKb(Context context) {
        int uid = context.getApplicationInfo().uid;
        long rxBytes = TrafficStats.getUidRxBytes(uid);
        // The app's UID count is used only to check support; the figure returned is the
        // device-wide total received, in whole KB.
        if (rxBytes == TrafficStats.UNSUPPORTED) {
            return 0;
        }
        return TrafficStats.getTotalRxBytes() / 1024;
    }

    public static long getRxSpeed(Context context) {
        long curBytes = getRxKb(context);
        long curTime = System.currentTimeMillis();
        // A second call in the same millisecond returns 0 and leaves the stored sample unchanged.
        if ((curTime - lastTime) == 0) return 0;
        // The rate is in KB per second: 5000 KB and then 6000 KB two seconds later gives
        // 1000*1000/2000 = 500. The first call measures from time 0.
        long speed = (curTime - lastTime) != 0 ? ((curBytes - lastRxBytes) * 1000) / (curTime - lastTime) : 0;
        lastTime = curTime;
        lastRxBytes = curBytes;
        return speed;
    }
}
