package com.tornetra.bk.main.page_cart.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the cart list. baseBean is a CartGoods for GOODS and GOODS_DISABLED, a CartItem for
 * GROUP_TITLE, COMBINATION and PACKAGE, and null for LINE_10DP.
 */
public class BaseCartBean implements MultiItemEntity {
    public static final int GOODS = 1;
    public static final int COMBINATION = 2;
    public static final int GROUP_TITLE = 3;
    public static final int GOODS_DISABLED = 4;
    public static final int PACKAGE = 5;
    public static final int LINE_10DP = 100;

    public int itemType;
    public Object baseBean;

    public BaseCartBean(int itemType, Object baseBean) {
        this.itemType = itemType;
        this.baseBean = baseBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
