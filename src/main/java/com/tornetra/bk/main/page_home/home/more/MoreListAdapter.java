/*
 * Binds one product per row of a product list: image, name, maker, specification and expiry text,
 * the price and add views, and optional coupon-price, exchange and gift blocks chosen from the
 * product's labels. Clicks on the add view and the row layout are registered as child clicks, so
 * they reach whoever sets the adapter's child-click listener.
 */
package com.tornetra.bk.main.page_home.home.more;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.bean.goods.Goods;
import com.tornetra.bk.tools.BankTools;
import com.tornetra.bk.tools.ImgDown;
import com.tornetra.bk.tools.item.GoodsAddView;
import com.tornetra.bk.tools.item.GoodsPriceView;
import com.tornetra.bk.tools.item.GoodsTabsView;

import java.util.List;

public class MoreListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public MoreListAdapter(@Nullable List<Goods> data) {
        super(R.layout.re_goods_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Goods bean) {
        tyListSet(holder, bean);
    }

    // 商品列表
    private void tyListSet(@NonNull BaseViewHolder holder, Goods bean) {
        // These two ids are reported through the child-click listener rather than the item-click
        // listener.
        holder.addOnClickListener(R.id.regm_add, R.id.regm_lyout);
        ImgDown.load((ImageView)holder.getView(R.id.regm_img), bean.getImg());
        holder.setText(R.id.regm_name, bean.getName());
        holder.setText(R.id.regm_cj, bean.getManufacturerName());
        holder.setText(R.id.regm_gg, "规格: "+ bean.getSpecification());
        holder.setText(R.id.regm_xq, "效期: "+ bean.getExpirationDate());

        GoodsPriceView priceView = holder.getView(R.id.goods_price_view);
        priceView.setData(bean);

        GoodsAddView add = holder.getView(R.id.regm_add);
        add.setData(bean);

        // 获取券后价格
        if (bean.isPriceEnable() && !TextUtils.isEmpty(bean.getAfter_discount_price())) {
            holder.setText(R.id.regm_cprice, "券后约 " + BankTools.showRmbMoney(bean.getAfter_discount_price()));
            holder.setVisible(R.id.regm_cprice,true);
        }else {
            holder.setGone(R.id.regm_cprice,false);
        }

        // 商品列表标签
        GoodsTabsView tabsView = holder.getView(R.id.regm_tabs);
        tabsView.setTabs(bean.getLabel());

        // 换购标签
        if (bean.getLabel().contains("17") && !bean.getLabel().contains("4")) {
            // A non-zero gift price shows the price and the first background. A zero price shows
            // the gift description instead, with the second background.
            if (bean.getGiftPrice() != 0) {
                holder.setGone(R.id.regm_hg_lyout, true);
                holder.setGone(R.id.regm_hg_msg, false);
                holder.setGone(R.id.regm_hg_price, true);
                holder.setText(R.id.regm_hg_price, BankTools.showRmbMoney(bean.getGiftPrice()));

                ImgDown.load((ImageView)holder.getView(R.id.regm_hg_bg), R.drawable.icon_img_bg_exchange);

            }else {
                holder.setGone(R.id.regm_hg_lyout, true);
                holder.setGone(R.id.regm_hg_msg, true);
                holder.setGone(R.id.regm_hg_price, false);
                holder.setText(R.id.regm_hg_msg, bean.getGiftDesc());

                ImgDown.load((ImageView)holder.getView(R.id.regm_hg_bg), R.drawable.icon_img_bg_exchange2);

            }

        }else {
            holder.setGone(R.id.regm_hg_lyout,false);
        }


        // 满赠标签
        if (bean.getLabel().contains("4") && !bean.getLabel().contains("17")){
            holder.setGone(R.id.regm_mz_lyout, true);
            holder.setText(R.id.regm_mz_msg, BankTools.showRmbMoney(bean.getGiftDesc()));

        }else {
            holder.setGone(R.id.regm_mz_lyout,false);
        }

    }
}
