package com.tornetra.bk.module.activits.bean;

import java.util.List;

/**
 * One flash-sale session (场次) with its goods, from flashSale/getGroupAndGoods.
 */
public class SeckillGroup {
    public int id;
    public String name;
    public String start_time;
    public String end_time;
    public List<SeckillGoods> goods;
}
