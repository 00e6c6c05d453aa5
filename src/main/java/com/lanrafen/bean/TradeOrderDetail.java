/*
 * Read-only record of one paid trade order. It holds a cover image, its own trade number and the
 * payment platform's, the pay time, the amount paid, the pay mode and the product name, each with
 * a getter and no setter.
 */
package com.lanrafen.bean;

import java.math.BigDecimal;
import java.util.Date;

public class TradeOrderDetail {
    //封面图片
    private String coverImageUrl;
    //自身的交易单号
    java.lang.String tradeNo;
    //支付交易号(或者平台号)
    private java.lang.String payPlatformTradeNo;
    //实际支付时间(支付的时间)
    private java.util.Date payTime;
    //实际支付的金额
    private java.math.BigDecimal realAmount;
    //支付方式
    private String payMode;
    //商品名称
    private String productionName;
    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getPayPlatformTradeNo() {
        return payPlatformTradeNo;
    }

    public java.util.Date getPayTime() {
        return payTime;
    }

    /**
     * A BigDecimal keeps the amount as an exact decimal, and the getter returns null if the field
     * was never set.
     */
    public java.math.BigDecimal getRealAmount() {
        return realAmount;
    }

    public String getPayMode() {
        return payMode;
    }

    public String getProductionName() {
        return productionName;
    }
}
