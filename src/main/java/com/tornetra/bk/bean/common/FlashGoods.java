package com.tornetra.bk.bean.common;

/**
 * A flash-sale goods whose remaining stock is asked for; keys as in flashSale/addFlashSaleBasket.
 */
public class FlashGoods {
    public long goods_id;
    public int flash_sale_info_id;
}
