package com.tornetra.bk.module.pay;

/**
 * The Alipay page opened for a payment-platform order.
 */
public class CMBAliPayBean {
    public String code_url;
}
