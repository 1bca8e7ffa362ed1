/*
 * Models a combination-sale page as the sale itself plus its goods. Each goods entry adapts the
 * server's fields to IGood, so shared quantity and cart code can treat it like any other goods.
 * The getters turn raw numbers into quantity rules: maximum drives both the capped maximum and the
 * restriction flag, packages drives the step, piece and middle numbers, and the first picture of
 * list is the image.
 */
package com.tornetra.bk.bean.common;

import com.tornetra.bk.bean.goods.IGood;
import com.tornetra.bk.module.relation.bean.RelationBean;

import java.util.List;

/**
 * One page of a combination sale: its goods and the sale itself.
 */
public class RelationDetail {
    public List<GoodsListBean> goodsList;
    public RelationBean combinationSaleInfo;

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public RelationBean getCombinationSaleInfo() {
        return combinationSaleInfo;
    }

    /**
     * The quantity rules are those of Goods: a negative maximum means no limit, packages of 0 or
     * less count as 1, stock is quantity.
     */
    public static class GoodsListBean implements IGood {
        public int goodsId;
        public String name;
        public String marketingAuthorizationHolder;
        public String manufacturerName;
        public String specification;
        public String expirationDate;
        public String unit;
        public String sellingPrice;
        public double retailPrice;
        public double quantity;
        public double minimum;
        public double maximum;
        public double packages;
        public int cartBasketType;
        public List<ListBean> list;

        @Override
        public int getGoodsId() {
            return goodsId;
        }

        @Override
        public String getName() {
            return name;
        }

        public String getMarketingAuthorizationHolder() {
            return marketingAuthorizationHolder;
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

        public String getSellingPrice() {
            return sellingPrice;
        }

        public double getRetailPrice() {
            return retailPrice;
        }

        public List<ListBean> getList() {
            return list;
        }

        @Override
        public double getStockNum() {
            return quantity;
        }

        @Override
        public double getMinNum() {
            return minimum;
        }

        /**
         * A negative maximum is replaced by 9999999 so that comparisons against the maximum still
         * work; for example, maximum -1 gives 9999999 and maximum 20 gives 20.
         */
        @Override
        public double getMaxNum() {
            return maximum < 0 ? 9999999 : maximum;
        }

        /**
         * Unlike getMaxNum, this returns maximum as stored, so a negative value passes through
         * unchanged.
         */
        @Override
        public double getBuyMax() {
            return maximum;
        }

        @Override
        public double getMiddleNum() {
            return packages <= 0 ? 1 : packages;
        }

        /**
         * The piece number and the step both reuse getMiddleNum, so with packages 6 a quantity
         * moves by 6, and packages 0 still gives a step of 1.
         */
        @Override
        public double getPieceNum() {
            return getMiddleNum();
        }

        @Override
        public double stepValue() {
            return getMiddleNum();
        }

        @Override
        public int getCartBasketType() {
            return cartBasketType;
        }

        @Override
        public String getImg() {
            // The thumbnail of the first picture is the image; a null or empty list gives an empty
            // string rather than null.
            return list != null && list.size() > 0 ? list.get(0).getThumbnail() : "";
        }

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
            // The price is shown for every goods item of this kind.
            return true;
        }

        @Override
        public int Restriction() {
            // The result is 1 when maximum is 0 or more and 0 when it is negative, which matches
            // the no-limit case of getMaxNum; so maximum 0 counts as restricted.
            return maximum >= 0 ? 1 : 0;
        }

        public static class ListBean {
            public String thumbnail;

            public String getThumbnail() {
                return thumbnail;
            }
        }
    }
}
