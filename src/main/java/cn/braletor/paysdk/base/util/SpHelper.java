/*
 * Wraps one private SharedPreferences file named "CIBN-SDK", which is opened from
 * PaySdkBase.appContext on first use and then cached in a static field. Every put writes one key
 * and commits synchronously, so the caller waits for the disk write; every get returns the given
 * default when the key is absent.
 */
package cn.braletor.paysdk.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.braletor.paysdk.base.PaySdkBase;

public class SpHelper {

    private static SharedPreferences prefs;

    public static SharedPreferences getPrefs() {
        // The file is opened lazily, so appContext must be set before the first put or get.
        if (prefs == null) {
            prefs = PaySdkBase.appContext.getSharedPreferences("CIBN-SDK", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static void putBoolean2(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).commit();
    }

    public static void putString2(String key, String value) {
        getPrefs().edit().putString(key, value).commit();
    }

    public static void putInt2(String key, int value) {
        getPrefs().edit().putInt(key, value).commit();
    }

    public static void putLong2(String key, long value) {
        getPrefs().edit().putLong(key, value).commit();
    }

    public static String getString2(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static int getInt2(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public static long getLong2(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }
}
