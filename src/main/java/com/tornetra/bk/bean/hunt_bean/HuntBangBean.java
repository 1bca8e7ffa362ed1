package com.tornetra.bk.bean.hunt_bean;

import com.tornetra.bk.bean.goods.Goods;

import java.util.List;

/**
 * A section of the search ranking; itemType 1 to 4 picks how the adapter draws it.
 */
public class HuntBangBean {
    public int itemType;
    public List<Goods> goods;
    public boolean isWitch;
}
