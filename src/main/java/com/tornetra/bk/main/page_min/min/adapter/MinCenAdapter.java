/*
 * Binds each MenuItem of the centre grid to one re_min_center_item cell, showing the item's icon
 * resource and its menuName as the cell's image and label.
 */
package com.tornetra.bk.main.page_min.min.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.main.page_min.min.bean.MenuItem;

import java.util.List;

public class MinCenAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {

    public MinCenAdapter(List<MenuItem> data) {
        super(R.layout.re_min_center_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuItem item) {
        // icon is passed to setImageResource, so it must be a drawable resource id rather than a
        // URL or path.
        helper.setImageResource(R.id.re_cen_top_img,item.icon);
        helper.setText(R.id.re_cen_top_text,item.menuName);
    }

}
