// Stand-in for the Fuiou pay SDK (not served): the order handed to a payment.
package com.fuiou.pay.sdk;

public class FUPayParamModel {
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
    public boolean isHideQueryDialog;
}
