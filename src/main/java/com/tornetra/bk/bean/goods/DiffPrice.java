package com.tornetra.bk.bean.goods;

import java.io.Serializable;

/**
 * One price tier: price applies from number units up. unit is filled in by the client from the
 * goods.
 */
public class DiffPrice implements Serializable {
    private int number;
    private double price;
    private String unit;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
