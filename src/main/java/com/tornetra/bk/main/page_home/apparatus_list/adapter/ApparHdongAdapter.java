/*
 * Binds each Goods item to one cell of the re_hdong_item layout, showing its image, name,
 * specification and selling price, plus a struck-through retail price when that price is higher.
 * If item.isPriceEnable() is false, the cell shows 审核中 in place of the price.
 */
package com.tornetra.bk.main.page_home.apparatus_list.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.bean.goods.Goods;
import com.tornetra.bk.tools.BankTools;
import com.tornetra.bk.tools.ImgDown;

import java.util.List;

public class ApparHdongAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public ApparHdongAdapter(List<Goods> data) {
        super(R.layout.re_hdong_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        ImageView img = helper.getView(R.id.re_hdong_img);
        ImgDown.load(img, item.getImg());
        helper.setText(R.id.re_hdong_name, item.getName());
        helper.setText(R.id.re_hdong_gg, item.getSpecification());
        // Both prices stay 0 when getSellingPrice() cannot be parsed. The retail price is then
        // also skipped, because the exception is thrown before yprice is read.
        double price = 0;
        double yprice = 0;
        try {
            price = Double.parseDouble(item.getSellingPrice());
            yprice = item.getRetailPrice();
        } catch (Exception e) {
        }
        if (item.isPriceEnable()) {
            helper.setText(R.id.re_hdong_price, BankTools.showRmbMoney(price));
        } else {
            helper.setText(R.id.re_hdong_price, "审核中");
        }
        // The retail price is set and struck through only for an enabled price above 0.009 that is
        // lower than the retail price. For example, price 8.5 with yprice 10 passes, while yprice
        // 8.5 fails.
        if (item.isPriceEnable() && price > 0.009 && yprice > price) {
            helper.setText(R.id.re_hdong_yprice, BankTools.showRmbMoney(yprice));
            TextView oldPriceView = helper.getView(R.id.re_hdong_yprice);
            oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            helper.setGone(R.id.re_hdong_yprice, true);
        } else {
            helper.setGone(R.id.re_hdong_yprice, false);
        }

    }
}
