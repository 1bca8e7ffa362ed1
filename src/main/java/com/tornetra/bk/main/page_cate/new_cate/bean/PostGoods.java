/*
 * Holds a list of goods ID strings with two integer settings.
 */
package com.tornetra.bk.main.page_cate.new_cate.bean;

import java.util.List;

public class PostGoods {
    public List<String> goodsIdList;//商品ID
    public int customizedLabel;
    public int columnType;
}
