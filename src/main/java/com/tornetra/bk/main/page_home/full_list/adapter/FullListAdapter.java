/*
 * Shows one card per promotion, with a title, a description, a start–end time line and a gradient
 * header, plus a three-column grid of the promotion's goods whose footer lists its type-1 gifts.
 * convert fills the text and then calls setList, which builds a new FullListItemAdapter on every
 * bind. Child clicks in that grid open the add-to-cart popup or the goods detail page. Header taps
 * go to this adapter's own child-click listener.
 */
package com.tornetra.bk.main.page_home.full_list.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.bean.goods.Goods;
import com.tornetra.bk.main.page_home.full_list.bean.FullListBean;
import com.tornetra.bk.main.page_home.full_list.view.FullzpListView;
import com.tornetra.bk.module.goods.GoodsDetailActivity;
import com.tornetra.bk.tools.ColorTools;
import com.tornetra.bk.tools.ListUtils;
import com.tornetra.bk.tools.TimeTools;
import com.tornetra.bk.tools.ToastUtils;
import com.tornetra.bk.tools.item.GoodsAddPop;

import java.util.List;

public class FullListAdapter extends BaseQuickAdapter<FullListBean, BaseViewHolder>{

    public FullListAdapter(List<FullListBean> data) {
        super(R.layout.re_full_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FullListBean item) {
        helper.setText(R.id.re_fl_title,item.name);
        helper.setText(R.id.re_fl_msg,item.describe);
        // Both times go through TimeTools.getClearTime before they are joined with " - ".
        helper.setText(R.id.re_fl_time,"活动时间："+TimeTools.getClearTime(item.start_time)+" - "+TimeTools.getClearTime(item.end_time));
        helper.getView(R.id.re_fl_top).setBackground(ColorTools.getTBColor("#BEF3FA","#A6F6CE"));
        setList(helper,item);

        helper.addOnClickListener(R.id.re_fl_top);
    }

    private void setList(BaseViewHolder helper, final FullListBean item) {
        // With no goods, no nested grid or footer is built for this card, and a recycled card's
        // old grid is dropped.
        if (ListUtils.isEmpty(item.item)) {
            ((RecyclerView) helper.getView(R.id.re_fl_re)).setAdapter(null);
            return;
        }
        RecyclerView rv = helper.getView(R.id.re_fl_re);

        // A new inner adapter per bind means a reused card view never shows the goods of the card
        // it held before.
        final FullListItemAdapter adapter = new FullListItemAdapter(item.item);
        //赠品列表尾部
        FullzpListView view = new FullzpListView(getContext());
        // getGifts loops over giftsData, so giftsData must not be null once the goods list is
        // non-empty.
        view.setZpData(item.getGifts());

        adapter.removeAllFooterView();
        adapter.addFooterView(view);
        // With flow off, the footer takes the full width of the three-column grid instead of one
        // cell.
        adapter.setFooterViewAsFlow(false);
        rv.setLayoutManager(new GridLayoutManager(mContext,3));
        rv.setAdapter(adapter);
        // Turning nested scrolling off lets the inner grid move with the outer list instead of
        // scrolling on its own.
        rv.setNestedScrollingEnabled(false);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int pos) {
                // The inner adapter has no header, so pos is the same index as in item.item.
                Goods bean = item.item.get(pos);
                switch (view.getId()) {
                    case R.id.full2_add: {
                        // The stock test uses getStockNum; a value of zero or less shows a toast
                        // instead of the popup.
                        if (bean.getStockNum() > 0) {
                            new GoodsAddPop(mContext, GoodsAddPop.setData(bean)).show();
                        } else {
                            ToastUtils.show("该商品暂无库存");
                        }
                    }
                    break;
                    case R.id.full2_lyout: {
                        GoodsDetailActivity.start(mContext,bean.getId());
                    }
                    break;
                }
            }
        });
    }
}
