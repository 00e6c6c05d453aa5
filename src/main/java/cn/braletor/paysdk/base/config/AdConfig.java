package cn.braletor.paysdk.base.config;

import cn.braletor.paysdk.base.util.LogUtil;

/**
 * The ad server URLs taken from the entry reply.
 */
public class AdConfig {
    public static String adsUrl;
    public static String adIpInfoUrl;
    public static String adLogUrl;

    public static void init() {
        LogUtil.debug("AdConfig", "adsUrl=" + adsUrl + " adIpInfoUrl=" + adIpInfoUrl + " adLogUrl=" + adLogUrl);
    }
}
