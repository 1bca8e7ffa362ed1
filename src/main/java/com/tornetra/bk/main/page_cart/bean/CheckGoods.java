package com.tornetra.bk.main.page_cart.bean;

/**
 * The check state of one cart line, sent to cart/updateSelect.
 */
public class CheckGoods {
    public int goodsId;
    public int type;
    public int selection;

    public CheckGoods(CartGoods goods) {
        goodsId = goods.getId();
        type = goods.getBasketType();
        selection = goods.getSelection();
    }
}
