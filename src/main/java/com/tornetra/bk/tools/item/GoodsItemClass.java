/*
 * Binds one Goods into a list row whose views use the regm ids. It fills the image and text
 * fields, delegates price and add-button display to GoodsPriceView and GoodsAddView, and shows the
 * discount line only when the data allows it. It then shows or hides the exchange, gift and
 * out-of-stock sections from the label values and the quantity.
 */
package com.tornetra.bk.tools.item;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.bean.goods.Goods;
import com.tornetra.bk.tools.BankTools;
import com.tornetra.bk.tools.ImgDown;

public class GoodsItemClass {
    public static void setGoodsItem(BaseViewHolder helper, Goods item) {
        // Registering these two child views lets the adapter's child-click listener, such as
        // GoodsClass.goodsCheck, tell the add button from the row body.
        helper.addOnClickListener(R.id.regm_add,R.id.regm_lyout);

        ImgDown.load((ImageView)helper.getView(R.id.regm_img),item.getImg());
        helper.setText(R.id.regm_name,item.getName());
        helper.setText(R.id.regm_cj,item.getManufacturerName());
        helper.setText(R.id.regm_gg,"规格: "+item.getSpecification());
        helper.setText(R.id.regm_xq,"效期: "+item.getExpirationDate());

        //设置价格
        GoodsPriceView goods_price_view = helper.getView(R.id.goods_price_view);
        goods_price_view.setData(item);

        GoodsAddView addView = helper.getView(R.id.regm_add);
        addView.setData(item);

        //券后约
        if (item.isPriceEnable() && !TextUtils.isEmpty(item.getAfter_discount_price())) {
            helper.setText(R.id.regm_cprice, "券后约 " + BankTools.showRmbMoney(item.getAfter_discount_price()));
            helper.setVisible(R.id.regm_cprice, true);
        } else {
            helper.setGone(R.id.regm_cprice, false);
        }

        //设置标签栏
        GoodsTabsView tabsView = helper.getView(R.id.regm_tabs);
        tabsView.setTabs(item.getLabel());

        //换购
        if (item.getLabel().contains((17+"")) && !item.getLabel().contains(4+"")) {
            // A non-zero gift price shows the price with one background; a zero price shows the
            // gift description with the other background.
            if (item.getGiftPrice()!=0) {
                helper.setGone(R.id.regm_hg_lyout,true);
                helper.setGone(R.id.regm_hg_msg,false);
                helper.setGone(R.id.regm_hg_price,true);

                helper.setText(R.id.regm_hg_price, BankTools.showRmbMoney(item.getGiftPrice()));
                ImgDown.load((ImageView)helper.getView(R.id.regm_hg_bg),R.drawable.icon_img_bg_exchange);
            } else {
                helper.setGone(R.id.regm_hg_lyout,true);
                helper.setGone(R.id.regm_hg_msg,true);
                helper.setGone(R.id.regm_hg_price,false);

                helper.setText(R.id.regm_hg_msg,item.getGiftDesc());
                ImgDown.load((ImageView)helper.getView(R.id.regm_hg_bg),R.drawable.icon_img_bg_exchange2);
            }
        } else {
            helper.setGone(R.id.regm_hg_lyout,false);
        }

        //满赠
        if (item.getLabel().contains((4+"")) && !item.getLabel().contains((17+""))) {
            helper.setGone(R.id.regm_mz_lyout,true);
            helper.setText(R.id.regm_mz_msg,BankTools.showRmbMoney(item.getGiftDesc()));
        } else {
            helper.setGone(R.id.regm_mz_lyout,false);
        }

        //有货通知
        if (item.getQuantity()<=0) {
            helper.setGone(R.id.regm_error,true);
        } else {
            helper.setGone(R.id.regm_error,false);
        }
    }
}
