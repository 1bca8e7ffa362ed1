/*
 * Mutable pair linking a string live id to an int goods id, both passed to the constructor and
 * replaceable later through setters.
 */
package com.tornetra.bk.bean.common;

public class LiveChangeGoods {
    private String liveId;
    private int goodsId;

    public LiveChangeGoods(String liveId, int goodsId) {
        this.liveId = liveId;
        this.goodsId = goodsId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }
}
