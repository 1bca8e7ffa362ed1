/*
 * Carries the id, number, amount due and pay method of a freshly placed order. Being Serializable,
 * it can travel whole in an Intent extra or a Bundle.
 */
package com.tornetra.bk.bean.common;

import java.io.Serializable;

/**
 * An order just placed. paymentMethod 3 = cash on delivery.
 */
public class PlaceOrder implements Serializable {
    public String id;
    public String orderNumber;
    public double payableAmount;
    public int paymentMethod;

    public String getId() {
        return id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public double getPayableAmount() {
        return payableAmount;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }
}
