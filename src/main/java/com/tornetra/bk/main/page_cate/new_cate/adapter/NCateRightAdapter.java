/*
 * Binds each Goods to a row of the re_cate_list layout: name, maker, spec, expiry, image, labels
 * and an add control, plus price fields whose visibility depends on whether the price is enabled.
 * The add button and the whole row are registered as child clicks, so the host's child-click
 * listener handles both.
 */
package com.tornetra.bk.main.page_cate.new_cate.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.bean.goods.Goods;
import com.tornetra.bk.tools.BankTools;
import com.tornetra.bk.tools.ImgDown;
import com.tornetra.bk.tools.item.GoodsAddView;
import com.tornetra.bk.tools.item.GoodsTabsView;

import java.util.List;

public class NCateRightAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {


    public NCateRightAdapter(List<Goods> dataList) {
        super(R.layout.re_cate_list, dataList);
    }

    @Override
    protected void convert(BaseViewHolder holder, Goods item) {
        holder.addOnClickListener(R.id.cate_add,R.id.cate_lyout);
        holder.setText(R.id.cate_name, item.getName());
        holder.setText(R.id.cate_cj, item.getManufacturerName());
        holder.setText(R.id.cate_gg, "规格: " + item.getSpecification());
        holder.setText(R.id.cate_xq, "效期: " + item.getExpirationDate());
        ((GoodsAddView) holder.getView(R.id.cate_add)).setData(item);
        // When the price is not enabled, the price slot shows an under-review text instead of a
        // figure.
        if (item.isPriceEnable()) {
            holder.setText(R.id.cate_prcie, BankTools.showRmbMoney(item.getSellingPrice()));
        } else {
            holder.setText(R.id.cate_prcie, "审核中");
        }
        // dj stays 0 when the selling price cannot be parsed, and that hides the original price
        // below.
        double dj = 0;
        try {
            dj = Double.parseDouble(item.getSellingPrice());
        } catch (Exception e) {
        }
        //商品原价
        if (item.isPriceEnable() && item.getRetailPrice() != null && dj > 0.009 && item.getRetailPrice() > dj) {
            // The original price shows struck through only when it exceeds the selling price. For
            // example, selling 12.5 with retail 15 shows 15 crossed out, while retail 12 hides it.
            holder.setText(R.id.cate_yprice, BankTools.showRmbMoney(item.getRetailPrice()));
            ((TextView) holder.getView(R.id.cate_yprice)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // setGone with true shows the view and with false removes it from layout; both
            // branches set it, so a recycled row keeps no earlier state.
            holder.setGone(R.id.cate_yprice, true);
        } else {
            holder.setGone(R.id.cate_yprice, false);
        }
        if (item.isPriceEnable() && !TextUtils.isEmpty(item.getAfter_discount_price())) {
            holder.setText(R.id.cate_cprice, "券后约 " + BankTools.showRmbMoney(item.getAfter_discount_price()));
            holder.setVisible(R.id.cate_cprice, true);
        }else {
            holder.setGone(R.id.cate_cprice, false);
        }
        ImgDown.load(((ImageView) holder.getView(R.id.cate_img)), item.getImg());
        ((GoodsTabsView) holder.getView(R.id.cate_tabs)).setTabs(item.getLabel());
    }
}
