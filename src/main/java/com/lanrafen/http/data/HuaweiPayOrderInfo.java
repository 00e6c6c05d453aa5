/*
 * Carries the order fields returned by PrepayService's Huawei order info request, exposed only
 * through getters.
 */
package com.lanrafen.http.data;

public class HuaweiPayOrderInfo {
    /**
     * amount is a String, so its text reaches callers exactly as received, with no floating-point
     * rounding.
     */
    private String amount;
    private String currency;
    /**
     * These three fields have initializers and keep these values unless something assigns them;
     * the other six fields start null.
     */
    private String developerLoad = "";
    private int priceType = 0;
    private String sdkChannel = "1";
    private String productName;
    private String productId;
    private String serviceCatalog;
    private String country;

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDeveloperLoad() {
        return developerLoad;
    }

    public int getPriceType() {
        return priceType;
    }

    public String getSdkChannel() {
        return sdkChannel;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductId() {
        return productId;
    }

    public String getServiceCatalog() {
        return serviceCatalog;
    }

    public String getCountry() {
        return country;
    }
}
