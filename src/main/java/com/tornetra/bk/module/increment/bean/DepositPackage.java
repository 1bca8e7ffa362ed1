package com.tornetra.bk.module.increment.bean;

/**
 * One recharge package: pay price, get price + give on the balance.
 */
public class DepositPackage {
    public int id;
    public String name;
    public double price;
    public double give;
}
