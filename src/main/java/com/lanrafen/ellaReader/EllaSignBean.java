package com.lanrafen.ellaReader;

/**
 * A sign from the server for reading/downloading a book or for ordering it; an order sign comes with
 * the trade number the server later confirms.
 */
public class EllaSignBean {

    private String sign;
    private String outTradeNo;

    public String getSign() {
        return sign;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }
}
