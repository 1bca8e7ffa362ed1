/*
 * Differs from GoodsListView only by answering true to isAutoLoadMore; the filter, the two-step
 * fetch, paging and the refresh hook are all inherited unchanged.
 */
package com.tornetra.bk.main.page_home.goods_list.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A GoodsListView that loads the next page by itself when scrolled to the end.
 */
public class GoodsAutoListView extends GoodsListView {

    public GoodsAutoListView(Context context) {
        super(context);
    }

    public GoodsAutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsAutoListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsAutoListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean isAutoLoadMore() {
        return true;
    }
}
