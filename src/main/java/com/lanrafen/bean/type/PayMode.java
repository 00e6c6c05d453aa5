package com.lanrafen.bean.type;

/**
 * The payment channels an order can be paid with.
 */
public enum PayMode {
    alipay, weixin, huawei
}
