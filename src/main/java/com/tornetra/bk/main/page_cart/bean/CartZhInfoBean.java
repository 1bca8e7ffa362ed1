package com.tornetra.bk.main.page_cart.bean;

/**
 * Gift chosen for a combination discount, sent to combinations/addDiscountGift.
 */
public class CartZhInfoBean {
    public int combinationId;
    public int discountId;
    public int goodsId;
    public int discountType;
    public String name;
    public double number;
    public double giftPrice;
}
