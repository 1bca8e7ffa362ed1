package com.tornetra.bk.bean.hunt_bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the suggestion list: GROUP is a header with title, ITEM a HuntNewItem.
 */
public class HuntNewRootBean implements MultiItemEntity {
    public static final int GROUP = 1;
    public static final int ITEM = 2;

    public int itemType;
    public String title;

    @Override
    public int getItemType() {
        return itemType;
    }
}
