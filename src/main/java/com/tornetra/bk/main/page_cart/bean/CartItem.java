package com.tornetra.bk.main.page_cart.bean;

import java.util.List;

/**
 * A group of the cart (activity group, combination or package). tag "失效" marks the group of
 * goods that can no longer be bought.
 */
public class CartItem {
    public String tag;
    public String msg;
    public String color;
    public int combinationId;
    public GiftPool giftPool;
    /** The goods of the group. */
    public List<CartGoods> list;

    public String getTag() {
        return tag;
    }

    public String getMsg() {
        return msg;
    }

    public String getColor() {
        return color;
    }

    public int getCombinationId() {
        return combinationId;
    }

    public GiftPool getGiftPool() {
        return giftPool;
    }

    public static class GiftPool {
        public int openStatus;
    }
}
