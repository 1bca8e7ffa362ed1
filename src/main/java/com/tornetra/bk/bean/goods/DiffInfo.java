/*
 * Serializable holder for a price type code, a list of DiffPrice entries and xg_number_total.
 * Goods and PopAddBean each keep one as promotionInfo.
 */
package com.tornetra.bk.bean.goods;

import java.io.Serializable;
import java.util.List;

public class DiffInfo implements Serializable {
    private int price_type;
    /**
     * Starts as null. The getter returns the same list it was given, so callers share it.
     */
    private List<DiffPrice> differential_price;

    private double xg_number_total;

    public int getPrice_type() {
        return price_type;
    }

    public void setPrice_type(int price_type) {
        this.price_type = price_type;
    }

    public List<DiffPrice> getDifferential_price() {
        return differential_price;
    }

    public void setDifferential_price(List<DiffPrice> differential_price) {
        this.differential_price = differential_price;
    }

    public double getXg_number_total() {
        return xg_number_total;
    }

    public void setXg_number_total(double xg_number_total) {
        this.xg_number_total = xg_number_total;
    }
}
