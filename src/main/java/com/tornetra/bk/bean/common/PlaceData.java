/*
 * Serializable container for three PlaceOrder objects, one for each order kind described in the
 * field notes: normal, exchange-purchase and national-zone. Each has its own getter and setter,
 * and each stays null until set.
 */
package com.tornetra.bk.bean.common;

import java.io.Serializable;

public class PlaceData implements Serializable {

    /** 普通订单费用计算时提交订单 */
    private PlaceOrder ptOrder;

    /** 换购订单费用计算时提交订单 */
    private PlaceOrder hmOrder;

    /** 国家专区订单费用计算时提交订单 */
    private PlaceOrder xzpOrder;

    /** 普通订单 */
    public PlaceOrder getPtOrder() {
        return ptOrder;
    }

    public void setPtOrder(PlaceOrder ptOrder) {
        this.ptOrder = ptOrder;
    }

    /** 换购订单 */
    public PlaceOrder getHmOrder() {
        return hmOrder;
    }

    public void setHmOrder(PlaceOrder hmOrder) {
        this.hmOrder = hmOrder;
    }

    public PlaceOrder getXzpOrder() {
        return xzpOrder;
    }

    public void setXzpOrder(PlaceOrder xzpOrder) {
        this.xzpOrder = xzpOrder;
    }
}
