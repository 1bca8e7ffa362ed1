/*
 * Binds each ComBean to a re_com row with its title, price, mark and activity date. It registers
 * re_com_add as a child click target, which ComActivity handles. Each row's nested re_com_re list
 * gets a ComBinItemAdapter over the bean's items. A click on a goods row's registered child opens
 * GoodsDetailActivity with that goods' id.
 */
package com.tornetra.bk.main.page_home.combination;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.bean.goods.Goods;
import com.tornetra.bk.module.goods.GoodsDetailActivity;

import java.util.List;

public class ComBinAdapter extends BaseQuickAdapter<ComBean, BaseViewHolder> {
    public ComBinAdapter(List<ComBean> data) {
        super(R.layout.re_com, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComBean item) {
        helper.setText(R.id.re_com_title, item.name);
        helper.setText(R.id.re_com_price, item.price);
        helper.setText(R.id.re_com_lib, item.mark);
        helper.setText(R.id.re_com_huod, "活动日期：" + item.time);
        helper.addOnClickListener(R.id.re_com_add);

        List<Goods> itemList = item.items;
        // A new inner adapter is built on every bind. A recycled row therefore shows only the
        // current bean's goods.
        ComBinItemAdapter comBinItemAdapter = new ComBinItemAdapter(itemList);

        RecyclerView recyclerView = helper.getView(R.id.re_com_re);
        recyclerView.setAdapter(comBinItemAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Turning off nested scrolling lets the inner list move with the outer list instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        comBinItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes itemList captured from this bind, which is the same list the
                // inner adapter was given.
                GoodsDetailActivity.start(mContext, itemList.get(position).getId());
            }
        });

    }
}
