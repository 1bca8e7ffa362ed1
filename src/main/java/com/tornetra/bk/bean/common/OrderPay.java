package com.tornetra.bk.bean.common;

/**
 * Bus event posted when an order is paid; status 0 = paid.
 */
public class OrderPay {
    private int status;
    private String orderNumber;

    public OrderPay(int status, String orderNumber) {
        this.status = status;
        this.orderNumber = orderNumber;
    }

    public int getStatus() {
        return status;
    }

    public String getOrderNumber() {
        return orderNumber;
    }
}
