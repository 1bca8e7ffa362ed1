/*
 * One gift entry whose values, apart from id, are all strings; getGifts overwrites threshold with
 * its tier's value.
 */
package com.tornetra.bk.main.page_home.full_list.bean;

import java.io.Serializable;

public class FullGiftsDelBean implements Serializable{

    public int id;
    public String name;
    public String num;
    public String price;
    public String picture;
    public String threshold;
}
