/*
 * Entry for a BaseRecyclerViewAdapterHelper multi-type list. getItemType returns itemType, for
 * which the constants TITLE (1) and ITEM (2) are defined, and the other fields carry the entry's
 * data.
 */
package com.tornetra.bk.bean.common;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tornetra.bk.bean.goods.Goods;

import java.util.List;

public class GdelLsjl implements MultiItemEntity {
    public static final int TITLE = 1;

    public static final int ITEM = 2;

    public int itemType;
    public String title;
    public Goods dataItem;
    public List<Goods> data;

    @Override
    public int getItemType() {
        return itemType;
    }
}
