/*
 * Serializable record for one combination package from the package list. num is a client-side
 * count that ComListView seeds with minimum and ComAddPop edits.
 */
package com.tornetra.bk.main.page_home.combination;

import com.tornetra.bk.bean.goods.Goods;

import java.io.Serializable;
import java.util.List;

public class ComBean implements Serializable {

    public int id;
    public String name;
    /**
     * Kept as text. ComAddPop parses it with Double.parseDouble to compute totals.
     */
    public String price;
    public String mark;
    public int minimum;
    public int maximum;
    public String time;
    public List<Goods> items;


    public int num; //套餐购买份数
}
