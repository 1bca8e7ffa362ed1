package com.tornetra.bk.bean.common;

import java.util.ArrayList;
import java.util.List;

/**
 * An advert slot and its tiles.
 */
public class HomeUnit {
    public List<HomeItem> items;

    /**
     * Never null: a slot without tiles gives an empty list.
     */
    public List<HomeItem> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }
}
