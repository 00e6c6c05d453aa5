package com.lanrafen.http.data;

/**
 * The signed order string handed to the Alipay SDK.
 */
public class AlipayOderInfo {
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }
}
