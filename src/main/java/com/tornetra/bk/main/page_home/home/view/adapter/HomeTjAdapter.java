/*
 * Binds each Goods to one home_ms_adapter tile, loading its picture with ImgDown.loadGoods and
 * filling in its name and price.
 */
package com.tornetra.bk.main.page_home.home.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.bean.goods.Goods;
import com.tornetra.bk.tools.BankTools;
import com.tornetra.bk.tools.ImgDown;

import java.util.List;

/**
 * Recommended goods tiles: picture, name, price ("审核中" while the price is not enabled).
 */
public class HomeTjAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public HomeTjAdapter(List<Goods> data) {
        super(R.layout.home_ms_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        ImgDown.loadGoods((ImageView) helper.getView(R.id.home_tile_img), item.getImg());
        helper.setText(R.id.home_tile_name, item.getName());
        // The text depends only on isPriceEnable: when it is true, BankTools.showRmbMoney formats
        // the selling price; when it is false, the fixed review text is shown and getSellingPrice
        // is not called at all.
        helper.setText(R.id.home_tile_price, item.isPriceEnable() ? BankTools.showRmbMoney(item.getSellingPrice()) : "审核中");
    }
}
