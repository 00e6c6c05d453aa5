/*
 * Wraps android.util.Log behind one static level threshold that can only be switched fully on or
 * off. Each method prints only when logLevel is strictly greater than its own level, so at the
 * default level 2 only error output appears. debugLong ignores the threshold entirely.
 */
package cn.braletor.paysdk.base.util;

import android.util.Log;

/**
 * Log Utils
 *
 */
public class LogUtil {
    public static int LEVEL_ERROR = 1;
    public static int LEVEL_WARN = 2;
    public static int LEVEL_INFO = 3;
    public static int LEVEL_DEBUG = 4;
    public static int LEVEL_VERBOSE = 5;
    /**
     * With the strict comparisons below, 6 enables every method and 0 disables them all.
     */
    private static int logLevel = LEVEL_WARN;

    public static void error(String tag, String msg) {
        if (logLevel > LEVEL_ERROR)
            Log.e(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (logLevel > LEVEL_INFO)
            Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (logLevel > LEVEL_DEBUG)
            Log.d(tag, msg);
    }

    public static void debug(String msg) {
        debug(null, msg);
    }

    public static void log(String msg) {
        debug(msg);
    }

    public static void verbose(String tag, String msg) {
        if (logLevel > LEVEL_VERBOSE)
            Log.v(tag, msg);
    }

    public static void setLogEnabled(boolean enabled) {
        if (enabled)
            logLevel = 6;
        else
            logLevel = 0;
    }

    /**
     * Splits long text into 2000-character chunks because Log truncates long messages, so 4500
     * characters print as 2000, 2000 and 500.
     */
    public static void debugLong(String tag, String info){

        if (info.length() < 2000 || info.length() == 2000) {
            Log.d(tag, info);//那就直接打印出来
        } else {
            //假如长度大于2000个字符
            while (info.length() > 2000){
                String chunk = info.substring(0,2000);
                info = info.substring(2000);
                Log.d(tag, chunk);//截取2000个字符打印
            }
            Log.d(tag, info);//打印剩余的字符串
        }
    }
}
