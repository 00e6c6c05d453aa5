package cn.braletor.paysdk.base;

/**
 * The uterm (device authorisation) and entry URLs, set at run time by PaySdkBase.setUtermAndEntryUrls.
 */
public class UrlConfig {
    public static String utermUrl;
    public static String entryUrl;
}
