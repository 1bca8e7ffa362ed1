package com.tornetra.bk.module.pay;

/**
 * Fuiou payment parameters, copied one to one into FUPayParamModel.
 */
public class FyBean {
    public String mchntCd;
    public String orderId;
    public String orderAmt;
    public String orderDate;
    public String backNotifyUrl;
    public String goodsName;
    public String goodsDetail;
    public String orderTmStart;
    public String orderTmEnd;
    public String order_token;
}
