/*
 * Binds each category to a left-hand list row: the name, with text and background colors switched
 * by the item's isClick flag so the chosen category stands out. Setting isClick and rebinding the
 * row is what moves the highlight.
 */
package com.tornetra.bk.main.page_cate.new_cate.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.main.page_cate.new_cate.bean.NewCateBean;

import java.util.List;

public class NCateListAdapter extends BaseQuickAdapter<NewCateBean, BaseViewHolder> {


    public NCateListAdapter(List<NewCateBean> dataList) {
        super(R.layout.item_cate_left, dataList);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewCateBean item) {
        holder.setTextColor(R.id.cal_name,mContext.getColor(item.isClick ? R.color.C1 : R.color.C4));
        holder.setBackgroundColor(R.id.cal_lyout,mContext.getColor(item.isClick ? R.color.C7 : R.color.C6));
        holder.setText(R.id.cal_name, item.name);
    }
}
