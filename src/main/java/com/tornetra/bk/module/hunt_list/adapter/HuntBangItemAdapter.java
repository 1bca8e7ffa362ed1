/*
 * Binds one Goods into a row of a card's inner list: its name, its manufacturer, its selling price
 * formatted by BankTools.showRmbMoney and its image loaded by ImgDown.
 */
package com.tornetra.bk.module.hunt_list.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.bean.goods.Goods;
import com.tornetra.bk.tools.BankTools;
import com.tornetra.bk.tools.ImgDown;

import java.util.List;

public class HuntBangItemAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public HuntBangItemAdapter(List<Goods> data) {
        super(R.layout.re_hunt_bang_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        // A goods item with no name keeps its place in the list but has its root hidden and no
        // other fields bound. The else branch makes the root visible again on a recycled row.
        if (TextUtils.isEmpty(item.getName())){
            helper.setVisible(R.id.rhb_root,false);
        }else {
            helper.setVisible(R.id.rhb_root,true);
            helper.setText(R.id.rhb_yxname,item.getName());
            helper.setText(R.id.rhb_msg,item.getManufacturerName());
            helper.setText(R.id.rhb_price,BankTools.showRmbMoney(item.getSellingPrice()));
            ImgDown.load((ImageView) helper.getView(R.id.rhb_img),item.getImg());
        }
    }
}
