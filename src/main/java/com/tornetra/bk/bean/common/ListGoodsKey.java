package com.tornetra.bk.bean.common;

import java.util.List;

/**
 * One page of goods ids matching a search condition.
 */
public class ListGoodsKey {
    public int pageNumber;
    public int totalPage;
    public List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        public int goodsId;

        public int getGoodsId() {
            return goodsId;
        }
    }
}
