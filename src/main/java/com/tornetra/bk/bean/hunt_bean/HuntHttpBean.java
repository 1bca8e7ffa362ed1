package com.tornetra.bk.bean.hunt_bean;

import com.tornetra.bk.bean.goods.Goods;

import java.util.List;

/**
 * The goods of the "活动专区" ranking tab: group purchase and flash sale.
 */
public class HuntHttpBean {
    public List<Goods> group_purchase;
    public List<Goods> flash;
}
