/*
 * Extends Goods with the fields only the detail screen needs: two forms of description, a market
 * price, a video with its cover picture, and the picture list, each held privately behind a getter
 * and setter pair.
 */
package com.tornetra.bk.bean.goods;

import java.util.List;
import java.util.Map;

/**
 * Goods as the detail endpoint returns it. desc is the fallback when desc_r is empty.
 */
public class GoodsDetail extends Goods {
    private List<GoodsDetailDesc> desc_r;
    private List<Map<String, String>> desc;
    /**
     * A boxed Double, so an absent market price can be null, where a double would read 0.
     */
    private Double marketPrice;
    private String video;
    private String cover;
    /**
     * The pictures reuse the Img type nested in Goods.
     */
    private List<Goods.Img> pictures;

    public List<GoodsDetailDesc> getDesc_r() {
        return desc_r;
    }

    public void setDesc_r(List<GoodsDetailDesc> desc_r) {
        this.desc_r = desc_r;
    }

    public List<Map<String, String>> getDesc() {
        return desc;
    }

    public void setDesc(List<Map<String, String>> desc) {
        this.desc = desc;
    }

    public Double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(Double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public List<Goods.Img> getPictures() {
        return pictures;
    }

    public void setPictures(List<Goods.Img> pictures) {
        this.pictures = pictures;
    }
}
