/*
 * Binds one Goods into each cell of the nested grid that FullListAdapter builds, showing image,
 * name, spec, selling price, label tabs and a stock marker. Registering full2_add and full2_lyout
 * lets FullListAdapter's listener tell an add tap from a detail tap.
 */
package com.tornetra.bk.main.page_home.full_list.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.bean.goods.Goods;
import com.tornetra.bk.tools.BankTools;
import com.tornetra.bk.tools.ImgDown;
import com.tornetra.bk.tools.item.GoodsTabsView;

import java.util.List;

public class FullListItemAdapter extends BaseQuickAdapter<Goods, BaseViewHolder>{

    public FullListItemAdapter(List<Goods> data) {
        super(R.layout.re_fullg_item2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        helper.addOnClickListener(R.id.full2_add,R.id.full2_lyout);
        ImgDown.load((ImageView) helper.getView(R.id.full2_img),item.getImg());
        helper.setText(R.id.full2_name,item.getName());
        helper.setText(R.id.full2_gg,item.getSpecification());
        helper.setText(R.id.full2_price, BankTools.showRmbMoney(item.getSellingPrice()));
        ((GoodsTabsView)helper.getView(R.id.full2_tabs)).setTabs(item.getGoodsLabel());
        //库存
        if (item.getQuantity() <= 0) {
            // The marker shows when quantity is zero or negative and is set gone otherwise, so
            // reused cells don't keep it.
            helper.setGone(R.id.full2_error,true);
        } else {
            helper.setGone(R.id.full2_error,false);
        }
    }
}
