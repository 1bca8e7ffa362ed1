package com.tornetra.bk.bean.common;

/**
 * A coupon that can still be claimed; id is what coupon/getCoupon takes.
 */
public class CouponItem {
    public int id;
    public String name;
}
