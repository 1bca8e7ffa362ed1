/*
 * Plain holder of a goods request's text fields, all Strings, including price and quantity.
 * expirationTime has no getter and is reached through its public field.
 */
package com.tornetra.bk.bean.common;

/**
 * A goods request sent with user/info/addProposal.
 */
public class DemandData {
    public String name;
    public String specification;
    public String manufacturer;
    public String leaveMessage;
    public String price;
    public String quantity;
    public String expirationTime;

    public String getName() {
        return name;
    }

    public String getSpecification() {
        return specification;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getLeaveMessage() {
        return leaveMessage;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }
}
