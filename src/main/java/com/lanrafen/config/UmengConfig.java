package com.lanrafen.config;

import android.content.Context;

/**
 * The distribution channel this build is published on (sent as the channelId header); the Huawei
 * channel turns on the Huawei pay and sign-in paths.
 */
public class UmengConfig {
    private static final String CHANNEL = "official";
    private static final String HUAWEI_CHANNEL = "huawei";

    public static String getChannelData(Context context) {
        return CHANNEL;
    }

    public static boolean isHuaweiChannel(Context context) {
        return HUAWEI_CHANNEL.equals(getChannelData(context));
    }
}
