/*
 * Holds the delivery address of an order together with the carrier name and freight note, as
 * public fields each read back through a same-named getter. isNewCustomer is an int, so a reader
 * compares it with 1 rather than testing it as a boolean.
 */
package com.tornetra.bk.bean.common;

/**
 * The delivery address used for an order. isNewCustomer 1 asks for a recommender's code.
 */
public class PlaceAddress {
    public String consignee;
    public String mobile;
    public String district;
    public String address;
    public String expressDeliveryName;
    public String freightDescription;
    public int isNewCustomer;

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getExpressDeliveryName() {
        return expressDeliveryName;
    }

    public String getFreightDescription() {
        return freightDescription;
    }

    public int getIsNewCustomer() {
        return isNewCustomer;
    }
}
