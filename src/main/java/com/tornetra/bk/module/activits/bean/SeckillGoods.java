package com.tornetra.bk.module.activits.bean;

/**
 * A flash-sale goods row; stock is also what flashSale/getFlashSaleGoodQuantity answers.
 */
public class SeckillGoods {
    public long goods_id;
    public int flash_sale_info_id;
    public String name;
    public String specification;
    public String img;
    public String price;
    public String flash_price;
    public int stock;
    public String group_name;
}
