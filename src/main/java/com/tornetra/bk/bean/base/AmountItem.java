package com.tornetra.bk.bean.base;

/**
 * One price row of the order confirmation. type is the sign shown: 0 none, 1 "+", -1 "-".
 */
public class AmountItem {
    private String name;
    private int type;
    private double value;

    public AmountItem(String name, int type, double value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public double getValue() {
        return value;
    }
}
