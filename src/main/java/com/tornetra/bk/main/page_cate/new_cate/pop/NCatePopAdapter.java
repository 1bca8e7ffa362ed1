/*
 * Adapter for NewCateBean rows inflated from item_cate_pop_item. Its convert writes no item field
 * into the row, so row content comes only from the layout.
 */
package com.tornetra.bk.main.page_cate.new_cate.pop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.main.page_cate.new_cate.bean.NewCateBean;

import java.util.List;

public class NCatePopAdapter extends BaseQuickAdapter<NewCateBean, BaseViewHolder> {


    public NCatePopAdapter(List<NewCateBean> dataList) {
        super(R.layout.item_cate_pop_item, dataList);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewCateBean item) {

    }
}
