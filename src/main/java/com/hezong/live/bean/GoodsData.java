package com.hezong.live.bean;

/**
 * Goods pushed to the room (code 32): status 1 pins goods on screen; goodsNum is the number of goods
 * the room sells.
 */
public class GoodsData {
    public int status;
    public Goods goods;

    public static class Goods {
        public String goodsId;
        public int goodsNum;
        public String name;
        public String thumbnail;
        public String price;
    }
}
