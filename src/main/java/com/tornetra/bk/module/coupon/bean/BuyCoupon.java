package com.tornetra.bk.module.coupon.bean;

/**
 * A coupon sold in the coupon centre (CouponCollectionCenter/purchaseList).
 */
public class BuyCoupon {
    public int id;
    public String name;
    public String price;
    public int discount;
    public int threshold;
    public int stock;
    public String endTime;
    public int bought;
}
