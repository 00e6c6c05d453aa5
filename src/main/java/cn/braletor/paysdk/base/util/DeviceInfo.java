package cn.braletor.paysdk.base.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * The device's id and MAC addresses, as the SDK reports them to its servers.
 */
public class DeviceInfo {

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The wired (eth0) MAC address, or "" when there is none. */
    public static String getLanMac() {
        return readMac("/sys/class/net/eth0/address");
    }

    /** The Wi-Fi MAC address, or "" when there is none. */
    public static String getWlanMac(Context context) {
        String mac = readMac("/sys/class/net/wlan0/address");
        if (TextUtils.isEmpty(mac)) {
            try {
                WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                mac = wifi.getConnectionInfo().getMacAddress();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mac == null ? "" : mac;
    }

    /** The wired MAC address, else the Wi-Fi one. */
    public static String getMac(Context context) {
        String mac = getLanMac();
        return TextUtils.isEmpty(mac) ? getWlanMac(context) : mac;
    }

    private static String readMac(String path) {
        try {
            BufferedReader reader = new BufferedReader(new FileReader(path));
            String line = reader.readLine();
            reader.close();
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            return "";
        }
    }
}
