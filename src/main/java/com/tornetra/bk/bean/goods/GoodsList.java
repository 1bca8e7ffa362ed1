/*
 * Plain holder of product attributes. It declares no accessors or constructors, and unlike its
 * neighbours it is not Serializable.
 */
package com.tornetra.bk.bean.goods;

public class GoodsList {

    private String pinyin;
    private String marketingAuthorizationHolder;
    private String articleNumber;
    private String type;
    private double marketPrice;
    private String licenseNumber;
    private int brandId;
    private int category;
    private double initializeSellingPrice;
    private int normalGoodsStatus;
    private int specialSaleGoodsStatus;
    private double serialNumber;
    private int chineseHerb;
    private int gift;

}
