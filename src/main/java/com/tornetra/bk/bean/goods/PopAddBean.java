package com.tornetra.bk.bean.goods;

import java.util.ArrayList;
import java.util.List;

/**
 * Flat IGood implementation with public fields that callers write directly. Its quantity getters
 * use the same defaults as Goods: package size falls back to 1, a negative maximum becomes
 * 9999999, and a non-positive piece falls back to the package size. Unlike Goods, the image and id
 * come straight from the fields imgUrl and goodsId.
 */
public class PopAddBean implements IGood {

    public int cartBasketType;
    public String after_discount_price;
    public double stepValue;
    public int goodsId;
    public String imgUrl;
    public String name;
    public String manufacturerName;
    public String specification;
    public String dosageForm;
    public String expirationDate;
    public String licenseNumber;
    public String unit;
    public double piece;
    public int packages;
    public double minimum;
    public double quantity;
    public double maximum;
    public int id;
    public String sellingPrice;
    public Double retailPrice;
    /**
     * A primitive double here, whereas Goods stores this price as a String.
     */
    public double promotionPrice;
    public Double couponPrice;
    public String marketPrice;
    public boolean priceEnable;
    public int restriction;
    public DiffInfo promotionInfo;
    public int promotionMaximum;
    public String promotionPreTime;

    /**
     * Created empty, so it is never null unless reassigned.
     */
    public List<String> label = new ArrayList<>();

    /**
     * Starts empty. Each entry is a PopAddItemBean key and message pair.
     */
    public List<PopAddItemBean> itemList = new ArrayList<>();

    @Override
    public double stepValue() {
        return stepValue;
    }

    /**
     * packages is an int here, so < 1 matches Goods' <= 0. Example: 0 or -3 gives 1, and 6 gives
     * 6.
     */
    @Override
    public double getMiddleNum() {
        double result;
        if (packages < 1) {
            result = 1;
        } else {
            result = packages;
        }
        return result;
    }

    /**
     * Example: -1 gives 9999999, and 0 stays 0.
     */
    @Override
    public double getMaxNum() {
        double result;
        if (maximum < 0) {
            result = 9999999;
        } else {
            result = maximum;
        }
        return result;
    }


    @Override
    public double getMinNum() {

        return minimum;
    }

    @Override
    public double getPieceNum() {
        if (piece <= 0) {
            return getMiddleNum();
        }
        return piece;
    }


    @Override
    public double getStockNum() {

        return quantity;
    }

    @Override
    public int getCartBasketType() {
        return cartBasketType;
    }

    @Override
    public int getGoodsId() {
        return goodsId;
    }

    /**
     * Returns imgUrl as it is, with no "" fallback, so it can be null, unlike Goods.getImg.
     */
    @Override
    public String getImg() {
        return imgUrl;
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

    @Override
    public String getUnit() {
        return unit;
    }

    @Override
    public double getBuyMax() {
        return maximum;
    }

    /**
     * A null sellingPrice comes back as the text "null".
     */
    @Override
    public String getBuyPrice() {
        return sellingPrice + "";
    }

    @Override
    public String getDateTime() {
        return expirationDate;
    }

    @Override
    public boolean isPriceEnable() {
        return priceEnable;
    }

    @Override
    public int Restriction() {
        return restriction;
    }
}
