/*
 * Serializable goods record for a live room that implements IGood. ZbShopListAdapter reads its
 * public fields directly for display. Code working through IGood gets the quantity limits,
 * packages, piece and stock as doubles widened from the int fields, plus restriction and
 * stepValue.
 */
package com.tornetra.bk.main.page_home.live.bean;

import com.tornetra.bk.bean.goods.IGood;

import java.io.Serializable;
import java.util.List;

public class VideoPShopBean implements Serializable, IGood {

    public String goodsId;
    public String liveRoomId;
    public String manufacturerName;
    public String name;
    public String selling_price;
    public String specification;
    public String thumbnail;
    public String price;
    public String expirationTime;
    public String expirationDate;
    public String quantity;
    public List<String> label;
    public double stepValue;
    public int minimum; //最小购买数量
    public int maximum;//最大购买数量
    public int limit_num;//限购数量


    public String type;//商品轮播（1：直播，2：轮播）

    public int is_gift_purchase;
    public String giftDesc;
    public double giftPrice;
    public double vipPrice;
    public int vipNumber;
    public int is_double;
    public int piece;
    public int packages;
    public int num;
    public List<String> tags;

    /**
     * Reports the packages count widened to double.
     */
    @Override
    public double getMiddleNum(){
        return packages;
    }

    @Override
    public double getMaxNum() {
        return maximum;
    }

    @Override
    public double getMinNum() {
        return minimum;
    }

    @Override
    public double getPieceNum() {
        return piece;
    }

    /**
     * Stock comes from parsing the quantity string as an int, so quantity must hold a whole
     * number, e.g. "120" gives 120.0. Unlike the adapter's stock text, a non-numeric value is not
     * caught here.
     */
    @Override
    public double getStockNum() {
        return Integer.parseInt(quantity);
    }

    /**
     * A negative maximum means no cap and is reported as 9999999; zero or positive values pass
     * through, e.g. -1 gives 9999999 and 20 gives 20.
     */
    @Override
    public double getBuyMax() {
        if(maximum<0){
            return 9999999;
        }
        return maximum;
    }

    @Override
    public int getCartBasketType() {
        return 0;
    }

    @Override
    public String getManufacturerName() {
        return null;
    }

    @Override
    public String getImg() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getSpecification() {
        return null;
    }

    @Override
    public String getUnit() {
        return null;
    }

    @Override
    public String getBuyPrice() {
        return null;
    }

    @Override
    public String getDateTime() {
        return null;
    }

    @Override
    public int getGoodsId() {
        return 0;
    }

    /**
     * Returns the restriction field declared below, which is separate from maximum and limit_num.
     */
    @Override
    public int Restriction() {
        return restriction;
    }

    @Override
    public double stepValue() {
        return stepValue;
    }

    public int restriction;
    public String sequence;
    public int cartBasketStatus;//购物车抢购状态(0:立即抢购，1，已抢购，2，已抢光)
    public String id;

    @Override
    public boolean isPriceEnable() {
        return false;
    }
}
