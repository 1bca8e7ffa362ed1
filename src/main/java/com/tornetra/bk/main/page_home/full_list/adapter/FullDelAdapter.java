/*
 * Binds one Goods into each re_full_goods_add row: image, name, manufacturer, spec, expiry date, a
 * price view, an out-of-stock marker, an optional after-coupon price, label tabs and at most one
 * of two promotion blocks. The base adapter calls convert for each row it shows and reuses row
 * views, so every optional view is set in both branches; otherwise a row would keep the state of
 * an earlier item. Taps on regm_add and regm_lyout go to the adapter's child-click listener.
 */
package com.tornetra.bk.main.page_home.full_list.adapter;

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

public class FullDelAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public FullDelAdapter(List<Goods> data) {
        super(R.layout.re_full_goods_add, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        helper.addOnClickListener(R.id.regm_add, R.id.regm_lyout);
        ImgDown.load((ImageView) helper.getView(R.id.regm_img), item.getImg());
        helper.setText(R.id.regm_name, item.getName());
        helper.setText(R.id.regm_cj, item.getManufacturerName());
        helper.setText(R.id.regm_gg, "规格: " + item.getSpecification());
        helper.setText(R.id.regm_xq, "效期: " + item.getExpirationDate());
        //价格
        ((GoodsPriceView) helper.getView(R.id.goods_price_view)).setData(item);
        //库存
        if (item.getQuantity() <= 0) {
            // In this BaseViewHolder, setGone(id, true) makes the view visible and false makes it
            // gone, so the marker shows only when quantity is zero or negative.
            helper.setGone(R.id.regm_error,true);
        } else {
            helper.setGone(R.id.regm_error,false);
        }
        //用于优惠券价格
        if (item.isPriceEnable() && !TextUtils.isEmpty(item.getAfter_discount_price())){
            // The after-coupon price needs both the price flag and a non-empty discount string;
            // otherwise the view is gone, so it takes no space.
            helper.setText(R.id.regm_cprice,"券后约 "+BankTools.showRmbMoney(item.getAfter_discount_price()));
            helper.setVisible(R.id.regm_cprice,true);
        }else {
            helper.setGone(R.id.regm_cprice,false);
        }

        //标签
        ((GoodsTabsView) helper.getView(R.id.regm_tabs)).setTabs(item.getLabel());

        //换购
        if (item.getLabel().contains("17") && !item.getLabel().contains("4")) {
            // Runs only when the label contains "17" but not "4". A non-zero gift price shows the
            // price with the first exchange background and hides the message; a zero gift price
            // shows getGiftDesc with the second background and hides the price.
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
            // Also taken when the label has both "17" and "4", so an item with both codes shows
            // neither promotion block.
            helper.setGone(R.id.regm_hg_lyout,false);
        }
        //满赠
        if (item.getLabel().contains("4") && !item.getLabel().contains("17")) {
            // Needs "4" without "17", which is the reverse of the exchange test, so the two blocks
            // are never shown together.
            helper.setGone(R.id.regm_mz_lyout,true);
            helper.setText(R.id.regm_mz_msg, BankTools.showRmbMoney(item.getGiftDesc()));
        } else {
            helper.setGone(R.id.regm_mz_lyout, false);
        }
    }
}
