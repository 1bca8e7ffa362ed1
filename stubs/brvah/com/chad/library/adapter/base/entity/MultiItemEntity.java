// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): a row of a multi-layout list.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    /** The view type, which picks the layout registered with addItemType. */
    int getItemType();
}
