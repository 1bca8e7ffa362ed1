package com.tornetra.bk.main.page_home.home.bean;

/**
 * A group-purchase goods of the home page.
 */
public class PtBean {
    public String name;
    public String img;
    public double price;
}
