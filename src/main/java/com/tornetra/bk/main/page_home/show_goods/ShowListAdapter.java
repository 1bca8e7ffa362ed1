/*
 * Binds each Goods to a re_show_goods row with name, maker, spec and expiry text, price view,
 * image and label tabs. An after-coupon price line is shown only when pricing is enabled and a
 * discount price string is present.
 */
package com.tornetra.bk.main.page_home.show_goods;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.bean.goods.Goods;
import com.tornetra.bk.tools.BankTools;
import com.tornetra.bk.tools.ImgDown;
import com.tornetra.bk.tools.item.GoodsPriceView;
import com.tornetra.bk.tools.item.GoodsTabsView;

import java.util.List;

public class ShowListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public ShowListAdapter(List<Goods> data) {
        super(R.layout.re_show_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        // Registers the add button and the row layout so taps are delivered to the adapter's
        // item-child click listener.
        helper.addOnClickListener(R.id.regm_add, R.id.regm_lyout);
        helper.setText(R.id.regm_name, item.getName());
        helper.setText(R.id.regm_cj, item.getManufacturerName());
        helper.setText(R.id.regm_gg, "规格: " + item.getSpecification());
        helper.setText(R.id.regm_xq, "效期: " + item.getExpirationDate());
        ((GoodsPriceView)helper.getView(R.id.goods_price_view)).setData(item);
        if (item.isPriceEnable() && !TextUtils.isEmpty(item.getAfter_discount_price())) {
            helper.setText(R.id.regm_cprice,"券后约 "+ BankTools.showRmbMoney(item.getAfter_discount_price()));
            helper.setVisible(R.id.regm_cprice,true);
        } else {
            // Uses GONE instead of invisible, so a missing after-coupon price takes no space in
            // the row.
            helper.setGone(R.id.regm_cprice,false);
        }
        ImgDown.load((ImageView) helper.getView(R.id.regm_img), item.getImg());
        ((GoodsTabsView)helper.getView(R.id.regm_tabs)).setTabs(item.getLabel());
    }

}
