/*
 * Holder for the data of one entry reply: each field has a plain getter and setter, nothing is
 * validated or derived, and a field changes only when its setter is called. Code that reads it
 * gets back exactly what was stored, including null for any URL that was never set.
 */
package cn.braletor.paysdk.base.bean;

/**
 * The remote URLs and the epg id of the entry reply.
 */
public class EntryDataBean {
    /**
     * The String fields are null until set, so a caller using one of these URLs must handle it
     * being absent.
     */
    private String epgurl;
    private String cdn;
    private String cdnpic;
    private String detailWebViewUrl;
    private String wxBind;
    private String bmsurl;
    private String carouselUrl;
    private String sdkPayUrl;
    private String sdkPayQrCodeUrl;
    private String sdkPayBackgroundUrl;
    private String payViewUrl;
    /**
     * Typed as String, not boolean, so its value is kept as text and callers compare strings
     * rather than test a flag.
     */
    private String isYoukuBuy;
    private String adsUrl;
    private String adIpInfo;
    private String adLogUrl;
    /**
     * epgid is a primitive int and reads 0 when never set, which cannot be told apart from a real
     * id of 0.
     */
    private int epgid;

    public String getEpgurl() { return epgurl; }
    public void setEpgurl(String epgurl) { this.epgurl = epgurl; }
    public String getCdn() { return cdn; }
    public void setCdn(String cdn) { this.cdn = cdn; }
    public String getCdnpic() { return cdnpic; }
    public void setCdnpic(String cdnpic) { this.cdnpic = cdnpic; }
    public String getDetailWebViewUrl() { return detailWebViewUrl; }
    public void setDetailWebViewUrl(String detailWebViewUrl) { this.detailWebViewUrl = detailWebViewUrl; }
    public String getWxBind() { return wxBind; }
    public void setWxBind(String wxBind) { this.wxBind = wxBind; }
    public String getBmsurl() { return bmsurl; }
    public void setBmsurl(String bmsurl) { this.bmsurl = bmsurl; }
    public String getCarouselUrl() { return carouselUrl; }
    public void setCarouselUrl(String carouselUrl) { this.carouselUrl = carouselUrl; }
    public String getSdkPayUrl() { return sdkPayUrl; }
    public void setSdkPayUrl(String sdkPayUrl) { this.sdkPayUrl = sdkPayUrl; }
    public String getSdkPayQrCodeUrl() { return sdkPayQrCodeUrl; }
    public void setSdkPayQrCodeUrl(String sdkPayQrCodeUrl) { this.sdkPayQrCodeUrl = sdkPayQrCodeUrl; }
    public String getSdkPayBackgroundUrl() { return sdkPayBackgroundUrl; }
    public void setSdkPayBackgroundUrl(String sdkPayBackgroundUrl) { this.sdkPayBackgroundUrl = sdkPayBackgroundUrl; }
    public String getPayViewUrl() { return payViewUrl; }
    public void setPayViewUrl(String payViewUrl) { this.payViewUrl = payViewUrl; }
    public String getIsYoukuBuy() { return isYoukuBuy; }
    public void setIsYoukuBuy(String isYoukuBuy) { this.isYoukuBuy = isYoukuBuy; }
    public String getAdsUrl() { return adsUrl; }
    public void setAdsUrl(String adsUrl) { this.adsUrl = adsUrl; }
    public String getAdIpInfo() { return adIpInfo; }
    public void setAdIpInfo(String adIpInfo) { this.adIpInfo = adIpInfo; }
    public String getAdLogUrl() { return adLogUrl; }
    public void setAdLogUrl(String adLogUrl) { this.adLogUrl = adLogUrl; }
    public int getEpgid() { return epgid; }
    public void setEpgid(int epgid) { this.epgid = epgid; }
}
