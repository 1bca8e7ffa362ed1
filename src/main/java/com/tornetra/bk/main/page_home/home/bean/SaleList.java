package com.tornetra.bk.main.page_home.home.bean;

/**
 * A goods of the home flash sale.
 */
public class SaleList {
    public String name;
    public String img;
    public double price;
}
