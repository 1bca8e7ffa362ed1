package com.tornetra.bk.bean.hunt_bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The suggestions for the key being typed. The lists read empty, never null, after a null is set.
 */
public class HuntHintData {
    private String huntKey;
    private List<HuntItemName> goods;
    private List<HuntItemName> manufactor;

    public String getHuntKey() {
        return huntKey;
    }

    public void setHuntKey(String huntKey) {
        this.huntKey = huntKey;
    }

    public List<HuntItemName> getGoods() {
        return goods == null ? new ArrayList<HuntItemName>() : goods;
    }

    public void setGoods(List<HuntItemName> goods) {
        this.goods = goods;
    }

    public List<HuntItemName> getManufactor() {
        return manufactor == null ? new ArrayList<HuntItemName>() : manufactor;
    }

    public void setManufactor(List<HuntItemName> manufactor) {
        this.manufactor = manufactor;
    }
}
