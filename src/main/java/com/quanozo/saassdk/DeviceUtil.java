package com.quanozo.saassdk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * This device's code for the vendor: made once and kept in the SDK's preferences, so orders and read
 * permissions stay with the device.
 */
final class DeviceUtil {
    private static String deviceCode;

    static void init(Application application) {
        getDeviceCode(application);
    }

    static synchronized String getDeviceCode(Context context) {
        if (deviceCode == null) {
            SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("quanozo_device", Context.MODE_PRIVATE);
            deviceCode = preferences.getString("deviceCode", null);
            if (deviceCode == null) {
                deviceCode = UUID.randomUUID().toString().replace("-", "");
                preferences.edit().putString("deviceCode", deviceCode).apply();
            }
        }
        return deviceCode;
    }
}
