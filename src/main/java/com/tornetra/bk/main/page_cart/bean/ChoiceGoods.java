package com.tornetra.bk.main.page_cart.bean;

import java.io.Serializable;

/**
 * A cart line picked for settlement, submission or deletion. The keys are those of the cart
 * quantity update (cart/updateGoodsCart).
 */
public class ChoiceGoods implements Serializable {
    public int goodsId;
    public int type;
    public double number;
    public int group_purchase_sale_id;

    public ChoiceGoods() {
    }

    public ChoiceGoods(CartGoods goods) {
        goodsId = goods.getId();
        type = goods.getBasketType();
        number = goods.getCartTempNumber();
        group_purchase_sale_id = goods.getGroup_purchase_sale_id();
    }
}
