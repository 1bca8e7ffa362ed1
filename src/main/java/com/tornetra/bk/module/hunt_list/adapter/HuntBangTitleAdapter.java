/*
 * Binds tab-like title rows from HuntBangTitleBean, showing each title in color C1 with re_hbt_but
 * visible when isChack is set, and in C3 with it hidden otherwise.
 */
package com.tornetra.bk.module.hunt_list.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.bean.hunt_bean.HuntBangTitleBean;

import java.util.List;

public class HuntBangTitleAdapter extends BaseQuickAdapter<HuntBangTitleBean, BaseViewHolder> {

    public HuntBangTitleAdapter(List<HuntBangTitleBean> data) {
        super(R.layout.item_view_bang_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HuntBangTitleBean item) {
        helper.setText(R.id.re_hbt_txt, item.title);
        // Both branches set the color and visibility, so a recycled row never keeps the previous
        // item's selected look. Changing the selection means updating isChack on the items and
        // refreshing the adapter.
        if (item.isChack){
            helper.setTextColor(R.id.re_hbt_txt,getContext().getColor(R.color.C1));
            helper.setVisible(R.id.re_hbt_but, true);
        }else {
            helper.setTextColor(R.id.re_hbt_txt,getContext().getColor(R.color.C3));
            helper.setVisible(R.id.re_hbt_but, false);
        }
    }
}
