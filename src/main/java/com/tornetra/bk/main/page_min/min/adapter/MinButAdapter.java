/*
 * Binds each MenuItem of the quick-function grid to one re_min_but_item cell, putting the item's
 * icon resource into the image view and its menuName into the label.
 */
package com.tornetra.bk.main.page_min.min.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.main.page_min.min.bean.MenuItem;

import java.util.List;

public class MinButAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {

    public MinButAdapter(List<MenuItem> data) {
        super(R.layout.re_min_but_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuItem item) {
        //适配图标
        helper.setImageResource(R.id.re_min_but_img,item.icon);
        // The label shows menuName unchanged; the list order passed to the constructor is the
        // order of the cells.
        helper.setText(R.id.re_min_but_text,item.menuName);
    }

}
