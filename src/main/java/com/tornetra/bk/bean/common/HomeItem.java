package com.tornetra.bk.bean.common;

/**
 * An advert or goods tile. targetType: 1 or 4 web page (url), 2 goods detail (id), 3 goods list
 * (url holds GoodsWords JSON), 5 native page (url, params).
 */
public class HomeItem {
    public int id;
    public String name;
    public String img;
    public int targetType;
    public String url;
    public String params;
    public String specification;
    public boolean priceEnable;
    public double sellingPrice;
    public double retailPrice;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public int getTargetType() {
        return targetType;
    }

    public String getUrl() {
        return url;
    }

    public String getParams() {
        return params;
    }

    public String getSpecification() {
        return specification;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public double getRetailPrice() {
        return retailPrice;
    }
}
