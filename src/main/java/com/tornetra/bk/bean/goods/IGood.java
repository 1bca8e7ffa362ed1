/*
 * Contract shared by Goods and PopAddBean, letting callers read quantities, limits, price text and
 * display data from either. Both substitute defaults for unset package size, maximum and piece
 * values.
 */
package com.tornetra.bk.bean.goods;

public interface IGood {


    double getMiddleNum();

    double getMaxNum();

    double getMinNum();

    double getPieceNum();

    double getStockNum();

    int getCartBasketType();

    int getGoodsId();

    String getImg();

    String getName();

    String getManufacturerName();

    String getSpecification();

    String getUnit();

    double getBuyMax();

    String getBuyPrice();

    String getDateTime();

    boolean isPriceEnable();

    int Restriction();

    double stepValue();
}
