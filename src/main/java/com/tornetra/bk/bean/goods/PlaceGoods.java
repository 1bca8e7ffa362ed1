package com.tornetra.bk.bean.goods;

import java.io.Serializable;

/**
 * A goods line of the order confirmation (PlaceSureData.list).
 */
public class PlaceGoods implements Serializable {
    public String name;
    public String specification;
    public String unit;
    public double price;
    public double number;

    /**
     * A gift that comes with a goods line; the cart shows giveawayQuantity × giftPrice.
     */
    public static class GiftGoods implements Serializable {
        public String name;
        public String remark;
        public int giveawayQuantity;
        public double giftPrice;

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public int getGiveawayQuantity() {
            return giveawayQuantity;
        }

        public double getGiftPrice() {
            return giftPrice;
        }
    }
}
