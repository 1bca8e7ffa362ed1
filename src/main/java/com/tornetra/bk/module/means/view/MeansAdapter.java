/*
 * Binds each MeansItem to one re_means_item row, putting title, time and amount straight into
 * their text views with no formatting, so the strings show exactly as the server sent them.
 */
package com.tornetra.bk.module.means.view;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.module.means.bean.MeansItem;

import java.util.List;

public class MeansAdapter extends BaseQuickAdapter<MeansItem, BaseViewHolder> {
    public MeansAdapter(List<MeansItem> list) {
        super(R.layout.re_means_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeansItem item) {
        helper.setText(R.id.means_item_title, item.title);
        helper.setText(R.id.means_item_time, item.time);
        helper.setText(R.id.means_item_amount, item.amount);
    }
}
