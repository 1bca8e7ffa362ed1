/*
 * Binds each Goods item to a re_rxiao_item cell with its image, name, specification and selling
 * price. It also shows a struck-through retail price when that price is above the selling price. A
 * disabled price is replaced by 审核中.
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

public class ApparRxiaoAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public ApparRxiaoAdapter(List<Goods> data) {
        super(R.layout.re_rxiao_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {

        ImageView img = helper.getView(R.id.re_rxiao_img);
        ImgDown.load(img, item.getImg());
        helper.setText(R.id.re_rxiao_name, item.getName());
        helper.setText(R.id.re_rxiao_gg, item.getSpecification());
        // If the selling price string is missing or not numeric, both values remain 0. The retail
        // price is never read in that case, because the parse fails first.
        double price = 0;
        double yprice = 0;
        try {
            price = Double.parseDouble(item.getSellingPrice());
            yprice = item.getRetailPrice();
        } catch (Exception e) {
        }
        if (item.isPriceEnable()) {
            helper.setText(R.id.re_rxiao_price, BankTools.showRmbMoney(price));
        } else {
            helper.setText(R.id.re_rxiao_price, "审核中");
        }

        // The crossed-out retail price needs three things: an enabled price, a selling price above
        // 0.009, and a retail price strictly higher. For example, 20 against 25 shows it, and 0
        // against 25 hides it.
        if (item.isPriceEnable() && price > 0.009 && yprice > price) {
            helper.setText(R.id.re_rxiao_yprice, BankTools.showRmbMoney(yprice));
            TextView oldPriceView = helper.getView(R.id.re_rxiao_yprice);
            oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            helper.setGone(R.id.re_rxiao_yprice, true);
        } else {
            helper.setGone(R.id.re_rxiao_yprice, false);
        }
    }
}
