/*
 * Binds PtBean items to home_ms_adapter, the same tile layout and view ids the flash-sale adapter
 * uses, so the two lists look alike and any change to that layout reaches both. No click handling
 * is set here; picture and price go through ImgDown and BankTools.
 */
package com.tornetra.bk.main.page_home.home.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.main.page_home.home.bean.PtBean;
import com.tornetra.bk.tools.BankTools;
import com.tornetra.bk.tools.ImgDown;

import java.util.List;

/**
 * Group-buy goods tiles: picture, name, group price.
 */
public class HomePtAdapter extends BaseQuickAdapter<PtBean, BaseViewHolder> {

    public HomePtAdapter(List<PtBean> data) {
        super(R.layout.home_ms_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PtBean item) {
        ImgDown.loadGoods((ImageView) helper.getView(R.id.home_tile_img), item.img);
        helper.setText(R.id.home_tile_name, item.name);
        helper.setText(R.id.home_tile_price, BankTools.showRmbMoney(item.price));
    }
}
