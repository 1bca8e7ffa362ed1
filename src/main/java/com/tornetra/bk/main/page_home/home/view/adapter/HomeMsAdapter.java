/*
 * Binds SaleList items to the home_ms_adapter tile: ImgDown.loadGoods loads the picture and
 * BankTools.showRmbMoney formats the price. HomePtAdapter uses the same layout and view ids, so a
 * change to that layout reaches both lists.
 */
package com.tornetra.bk.main.page_home.home.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.main.page_home.home.bean.SaleList;
import com.tornetra.bk.tools.BankTools;
import com.tornetra.bk.tools.ImgDown;

import java.util.List;

/**
 * Flash-sale goods tiles: picture, name, sale price.
 */
public class HomeMsAdapter extends BaseQuickAdapter<SaleList, BaseViewHolder> {

    public HomeMsAdapter(List<SaleList> data) {
        super(R.layout.home_ms_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleList item) {
        ImgDown.loadGoods((ImageView) helper.getView(R.id.home_tile_img), item.img);
        helper.setText(R.id.home_tile_name, item.name);
        // price is a double, and all formatting is left to showRmbMoney.
        helper.setText(R.id.home_tile_price, BankTools.showRmbMoney(item.price));
    }
}
