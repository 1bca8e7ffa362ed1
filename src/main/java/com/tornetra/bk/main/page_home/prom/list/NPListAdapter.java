/*
 * Binds each Goods to a re_goods_list row in the promotion list, filling the image, name, maker,
 * spec and expiry text, price view and label tabs. It adds an after-coupon price line only when
 * pricing is enabled and a discount price string exists. One extra section appears when the labels
 * contain "17" but not "4", and another when they contain "4" but not "17", so an item with both
 * labels or neither shows neither section.
 */
package com.tornetra.bk.main.page_home.prom.list;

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

public class NPListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public NPListAdapter(List<Goods> data) {
        super(R.layout.re_goods_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        // Registers both views so taps reach the item-child click listener that the owning list
        // sets on this adapter.
        helper.addOnClickListener(R.id.regm_add, R.id.regm_lyout);
        ImgDown.load((ImageView) helper.getView(R.id.regm_img), item.getImg());
        helper.setText(R.id.regm_name, item.getName());
        helper.setText(R.id.regm_cj, item.getManufacturerName());
        helper.setText(R.id.regm_gg, "规格: " + item.getSpecification());
        helper.setText(R.id.regm_xq, "效期: " + item.getExpirationDate());
        ((GoodsPriceView) helper.getView(R.id.goods_price_view)).setData(item);
        if (item.isPriceEnable() && !TextUtils.isEmpty(item.getAfter_discount_price())) {
            helper.setText(R.id.regm_cprice, "券后约 " + BankTools.showRmbMoney(item.getAfter_discount_price()));
            helper.setVisible(R.id.regm_cprice, true);
        } else {
            // Uses GONE rather than invisible, so a missing after-coupon price leaves no blank
            // space in the row.
            helper.setGone(R.id.regm_cprice, false);
        }
        ((GoodsTabsView) helper.getView(R.id.regm_tabs)).setTabs(item.getLabel());
        if (item.getLabel().contains("17") && !item.getLabel().contains("4")) {
            // A non-zero gift price shows the price with the first background. A zero price hides
            // the price and shows the gift description with the second background instead.
            if (item.getGiftPrice() != 0) {
                helper.setGone(R.id.regm_hg_lyout, true);
                helper.setGone(R.id.regm_hg_msg, false);
                helper.setGone(R.id.regm_hg_price, true);
                helper.setText(R.id.regm_hg_price, BankTools.showRmbMoney(item.getGiftPrice()));
                ImgDown.load((ImageView) helper.getView(R.id.regm_hg_bg), R.drawable.icon_img_bg_exchange);
            } else {
                helper.setGone(R.id.regm_hg_lyout, true);
                helper.setGone(R.id.regm_hg_msg, true);
                helper.setGone(R.id.regm_hg_price, false);
                helper.setText(R.id.regm_hg_msg, item.getGiftDesc());
                ImgDown.load((ImageView) helper.getView(R.id.regm_hg_bg), R.drawable.icon_img_bg_exchange2);
            }
        } else {
            helper.setGone(R.id.regm_hg_lyout, false);
        }

        // This is the exclusive case: labels containing both "4" and "17" fail both this test and
        // the one above, so both sections are hidden.
        if (item.getLabel().contains("4") && !item.getLabel().contains("17")) {
            helper.setGone(R.id.regm_mz_lyout, true);
            helper.setText(R.id.regm_mz_msg, BankTools.showMoney(item.getGiftDesc()));

        } else {
            helper.setGone(R.id.regm_mz_lyout, false);
        }

    }
}
