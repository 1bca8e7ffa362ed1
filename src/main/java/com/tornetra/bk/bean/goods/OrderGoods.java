/*
 * Describes one goods line inside an order: what was bought, its price and quantity, an optional
 * after-coupon price, and the gifts that came with it, each as a public field with a getter.
 */
package com.tornetra.bk.bean.goods;

import java.util.List;

/**
 * A goods line of an order. expirationTime is epoch seconds as text.
 */
public class OrderGoods {
    public int id;
    public String picture;
    public String name;
    public String manufacturerName;
    public String specification;
    public String reportUrl;
    /**
     * Held as a string of epoch seconds, so it must be parsed to a number and multiplied by 1000
     * before it is used as Java milliseconds.
     */
    public String expirationTime;
    public double sellingPrice;
    public int quantity;
    public int showAfterCouponPrice;
    public double afterCouponPrice;
    /**
     * Each gift is a name and a whole-number count.
     */
    public List<GiveView> giveaways;

    public int getId() {
        return id;
    }

    public String getPicture() {
        return picture;
    }

    public String getName() {
        return name;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getSpecification() {
        return specification;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getShowAfterCouponPrice() {
        return showAfterCouponPrice;
    }

    public double getAfterCouponPrice() {
        return afterCouponPrice;
    }

    public List<GiveView> getGiveaways() {
        return giveaways;
    }

    public static class GiveView {
        public String giftName;
        public int giftNumber;

        public String getGiftName() {
            return giftName;
        }

        public int getGiftNumber() {
            return giftNumber;
        }
    }
}
