package com.tornetra.bk.main.page_cart.bean;

/**
 * Totals of the checked cart goods: price before coupons, couPrice after them.
 */
public class CartPrice {
    public double price;
    public double couPrice;
}
