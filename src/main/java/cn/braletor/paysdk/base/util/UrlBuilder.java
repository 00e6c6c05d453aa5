/*
 * Appends purchase, payment and product query parameters to a caller-supplied URL, and builds a
 * JSON report body; identity values come from PaySdkBase and SdkConfig static fields. Each URL
 * builder starts its additions with "&", so payUrl must already carry a query part. Values are
 * concatenated without URL encoding.
 */
package cn.braletor.paysdk.base.util;

import cn.braletor.paysdk.base.PaySdkBase;
import cn.braletor.paysdk.base.config.SdkConfig;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class UrlBuilder {

    public static String buildBuyUrl(String payUrl, String id, int videoType) {
        // seriesType is videoType plus one, so 0 becomes 1; productId is fixed at 0 and buyType at
        // 1.
        String encodedUrl = payUrl + "&seriesId=" + id + "&seriesType=" + (videoType + 1) + "&productId=" + 0 + "&macUrl="
                + DeviceInfo.getMac(PaySdkBase.appContext) + "&buyType=" + 1;
        return encodedUrl;
    }

    public static String buildPayUrl(String payUrl, String id, int videoType, int typeVip) {
        // Uses the same series mapping as buildBuyUrl, plus epgId, deviceType from typeVip, the
        // SdkConfig.USER_ID token and the PaySdkBase buy flag.
        String encodeUrl = payUrl + "&epgId=" + PaySdkBase.epgId + "&productId=" + 0 + "&seriesId=" + id
                + "&seriesType=" + (videoType + 1) + "&deviceType=" + typeVip + "&token="+SdkConfig.USER_ID+"&isYoukuBuy=" + PaySdkBase.isYoukuBuy;
        return encodeUrl;
    }


    public static String buildProductUrl(String payUrl, String id, int typeVip) {
        // Targets a product rather than a series: productId carries id, while seriesId and
        // seriesType are both 0.
        String encodeUrl = payUrl + "&epgId=" + PaySdkBase.epgId + "&productId=" + id + "&seriesId=" + 0 + "&seriesType="
                + 0 + "&deviceType=" + typeVip + "&token="+SdkConfig.USER_ID + "&isYoukuBuy=" + PaySdkBase.isYoukuBuy;
        return encodeUrl;
    }

    public static String buildReportJson(String id, int videoType) {
        Map<String, String> params = new HashMap<>();
        params.put("epgId", String.valueOf(PaySdkBase.epgId));
        params.put("contentId", id);
        // Only types 0, 1 and 2 map to video, live and loop; any other value leaves contentType
        // out of the JSON.
        if (videoType == 0) {
            params.put("contentType", "video");
        } else if (videoType == 1) {
            params.put("contentType", "live");
        } else if (videoType == 2) {
            params.put("contentType", "loop");
        }
        params.put("projectId", String.valueOf(SdkConfig.APP_ID));
        params.put("appId", String.valueOf(SdkConfig.APP_KEY));
        params.put("channelId", String.valueOf(SdkConfig.CHANNEL));
        params.put("userId", String.valueOf(SdkConfig.VERSION_CODE));
        params.put("termId", PaySdkBase.deviceTid);
        params.put("version", SdkConfig.SDK_VERSION);
        params.put("token", SdkConfig.USER_ID);
        // fastjson serializes the map as one flat JSON object of string fields.
        return JSON.toJSONString(params);
    }

}
