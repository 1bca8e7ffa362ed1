/*
 * Binds each AssetsItem of the assets row to a re_min_zc_item cell, showing its menuName and its
 * value text and a divider view whose visibility depends on the cell's position.
 */
package com.tornetra.bk.main.page_min.min.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.main.page_min.min.bean.AssetsItem;

import java.util.List;

public class MinZcAdapter extends BaseQuickAdapter<AssetsItem, BaseViewHolder> {

    public MinZcAdapter(List<AssetsItem> data) {
        super(R.layout.re_min_zc_item, data);
    }

    /**
     * At layout position 0 setGone gets false and min_zc_view is gone; at positions 1, 2, 3 it
     * gets true and the view is visible.
     */
    @Override
    protected void convert(BaseViewHolder helper, AssetsItem item) {
        //非首个元素显示v 左侧
        helper.setGone(R.id.min_zc_view,helper.getLayoutPosition() == 0?false:true);

        helper.setText(R.id.min_zc_name,item.menuName);
        helper.setText(R.id.min_zc_msg,item.value);

    }
}
