/*
 * Cart-line data bean that also implements IGood, so shared quantity and price code can read it
 * through that interface. Several IGood getters map onto differently named fields: getGoodsId
 * returns cartGoodsId rather than id, getImg returns thumbnail, getDateTime returns expirationDate
 * and getCartBasketType returns basketType. The step and piece size both come from getMiddleNum,
 * and the maximum comes from the purchase limit. The cart screen edits the quantity through
 * setCartTempNumber, and getNumPrice derives the unit price for a quantity from the promotionInfo
 * tiers.
 */
package com.tornetra.bk.main.page_cart.bean;

import com.tornetra.bk.bean.goods.DiffInfo;
import com.tornetra.bk.bean.goods.DiffPrice;
import com.tornetra.bk.bean.goods.IGood;
import com.tornetra.bk.bean.goods.PlaceGoods;

import java.util.List;

/**
 * A goods line of the cart. The cart endpoints key a line by id (sent as goodsId) and basketType;
 * cartGoodsId is the goods that the detail screen opens.
 */
public class CartGoods implements IGood {
    public int id;
    public int cartGoodsId;
    public int basketType;
    public int group_purchase_sale_id;
    /** 1 = checked. */
    public int selection;
    /** Only 1 lets the quantity change. */
    public int isUpdateNumber;
    public double cartNumber;
    public String thumbnail;
    public String name;
    public String manufacturerName;
    public String specification;
    public String expirationDate;
    public String unit;
    public double packages;
    public double minimum;
    public double stockNum;
    /** Purchase limit; 0 or less means none. */
    public int restrictBuyNumber;
    public double price;
    public boolean couponEnabled;
    public int show_after_coupon_price;
    public double after_coupon_price;
    public String msg;
    public VogueRule vogueRule;
    public List<PlaceGoods.GiftGoods> giftGoodsViews;
    public List<MultiPrice> multiPrice;
    public List<GoodsLabelsBean> goodsLabels;
    public DiffInfo promotionInfo;

    /** Quantity shown in the row while a change is on its way to the server. */
    private Double cartTempNumber;

    public int getId() {
        return id;
    }

    public int getCartGoodsId() {
        return cartGoodsId;
    }

    public int getBasketType() {
        return basketType;
    }

    public int getGroup_purchase_sale_id() {
        return group_purchase_sale_id;
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    public int getIsUpdateNumber() {
        return isUpdateNumber;
    }

    /**
     * The cart quantity until setCartTempNumber is called.
     */
    public double getCartTempNumber() {
        // The boxed Double is null until a temporary number is set. Example: with cartNumber 5
        // this returns 5, and after setCartTempNumber(8) it returns 8, even if setCartNumber later
        // stores another value.
        return cartTempNumber != null ? cartTempNumber : cartNumber;
    }

    public void setCartTempNumber(double cartTempNumber) {
        this.cartTempNumber = cartTempNumber;
    }

    public void setCartNumber(double cartNumber) {
        this.cartNumber = cartNumber;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getManufacturerName() {
        return manufacturerName;
    }

    @Override
    public String getSpecification() {
        return specification;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    @Override
    public String getUnit() {
        return unit;
    }

    public double getPackages() {
        return packages;
    }

    /**
     * Unit price at the given quantity: with tiered pricing (price_type 1) the price of the
     * highest tier whose number the quantity reaches, otherwise price. Example: tiers ≥1 10,
     * ≥10 9, ≥50 8 give 9 for 12.
     */
    public double getNumPrice(double num) {
        double result = price;
        // Without promotionInfo, with another price_type or with a null tier list, the plain price
        // is returned unchanged.
        if (promotionInfo != null && promotionInfo.getPrice_type() == 1 && promotionInfo.getDifferential_price() != null) {
            // reached starts at -1 so that a tier with number 0 still counts. Because each tier is
            // compared with the highest number reached so far, the tiers need not be sorted.
            // Example: tiers ≥50 8, ≥1 10, ≥10 9 at quantity 12 skip 50, take 10 at tier 1, then
            // take 9 at tier 10, giving 9.
            int reached = -1;
            for (DiffPrice tier : promotionInfo.getDifferential_price()) {
                // The comparison is strict, so when two tiers share a number the first one in the
                // list wins.
                if (num >= tier.getNumber() && tier.getNumber() > reached) {
                    reached = tier.getNumber();
                    result = tier.getPrice();
                }
            }
        }
        return result;
    }

    public boolean isCouponEnabled() {
        return couponEnabled;
    }

    public int getShow_after_coupon_price() {
        return show_after_coupon_price;
    }

    public double getAfter_coupon_price() {
        return after_coupon_price;
    }

    public int getRestrictBuyNumber() {
        return restrictBuyNumber;
    }

    public String getMsg() {
        return msg;
    }

    public VogueRule getVogueRule() {
        return vogueRule;
    }

    public List<PlaceGoods.GiftGoods> getGiftGoodsViews() {
        return giftGoodsViews;
    }

    public List<MultiPrice> getMultiPrice() {
        return multiPrice;
    }

    public List<GoodsLabelsBean> getGoodsLabels() {
        return goodsLabels;
    }

    public DiffInfo getPromotionInfo() {
        return promotionInfo;
    }

    /**
     * Packages of 0 or less count as 1.
     */
    @Override
    public double getMiddleNum() {
        // Example: packages 0 or -2 gives 1, so a step built on this value is never zero or
        // negative.
        return packages <= 0 ? 1 : packages;
    }

    /**
     * The purchase limit, or 9999999 when there is none.
     */
    @Override
    public double getMaxNum() {
        // Example: restrictBuyNumber 20 gives 20, while 0 or -1 gives 9999999.
        return restrictBuyNumber > 0 ? restrictBuyNumber : 9999999;
    }

    @Override
    public double getMinNum() {
        return minimum;
    }

    @Override
    public double getPieceNum() {
        return getMiddleNum();
    }

    @Override
    public double getStockNum() {
        return stockNum;
    }

    @Override
    public int getCartBasketType() {
        return basketType;
    }

    @Override
    public int getGoodsId() {
        return cartGoodsId;
    }

    @Override
    public String getImg() {
        return thumbnail;
    }

    @Override
    public double getBuyMax() {
        // Unlike getMaxNum, this returns the raw limit, so a goods with no limit reports 0 here.
        return restrictBuyNumber;
    }

    @Override
    public String getBuyPrice() {
        // String concatenation uses Java's double formatting, so a price of 10 gives "10.0" and
        // 12.5 gives "12.5".
        return price + "";
    }

    @Override
    public String getDateTime() {
        return expirationDate;
    }

    @Override
    public boolean isPriceEnable() {
        return true;
    }

    @Override
    public int Restriction() {
        // Uses the same test as getMaxNum: 1 when a positive limit is set, 0 otherwise.
        return restrictBuyNumber > 0 ? 1 : 0;
    }

    @Override
    public double stepValue() {
        // The quantity step equals the package size from getMiddleNum, so with packages 6 a
        // quantity moves 6 at a time.
        return getMiddleNum();
    }

    public static class VogueRule {
        public String msg;

        public String getMsg() {
            return msg;
        }
    }

    public static class MultiPrice {
        public String title;
        public double price;
        public int number;

        public String getTitle() {
            return title;
        }

        public double getPrice() {
            return price;
        }

        public int getNumber() {
            return number;
        }
    }

    public static class GoodsLabelsBean {
        public int type;

        public int getType() {
            return type;
        }
    }
}
