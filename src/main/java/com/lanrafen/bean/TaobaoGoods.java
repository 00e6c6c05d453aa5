/*
 * Filled only by Gson from a server reply. A missing key leaves goodId at 0 and the strings null.
 */
package com.lanrafen.bean;

/**
 * A goods entry of the store, opened at goodsUrl.
 */
public class TaobaoGoods {
    private long goodId;
    private String goodsUrl;
    private String goodsName;
    private String goodsImage;
    /**
     * Kept as a String, so the value stays exactly as sent, with no numeric parsing or rounding.
     */
    private String price;

    public long getGoodId() {
        return goodId;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public String getPrice() {
        return price;
    }
}
