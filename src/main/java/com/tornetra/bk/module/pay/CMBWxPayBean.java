package com.tornetra.bk.module.pay;

/**
 * What the WeChat mini program of the payment platform needs to pay an order.
 */
public class CMBWxPayBean {
    public String cmbMiniAppId;
    public String cmbOrderId;
    public String orderId;
    public String encryptedTradeInfo;
    public String merId;
    public String encryptedCmbOrderId;
}
