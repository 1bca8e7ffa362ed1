/*
 * Binds one Goods to a re_com_item row. It shows the image, name, manufacturer, specification,
 * expiry and fixed purchase amount, and passes price and labels to their custom views. regm_layout
 * is registered as the child click target that ComBinAdapter turns into a detail-page launch. Two
 * optional blocks depend on the label. The exchange block appears when the label contains "17" but
 * not "4", and the regm_mz block appears when it contains "4" but not "17". When the label
 * contains both or neither, both blocks are hidden.
 */
package com.tornetra.bk.main.page_home.combination;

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

public class ComBinItemAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public ComBinItemAdapter(List<Goods> data) {
        super(R.layout.re_com_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {

        helper.addOnClickListener(R.id.regm_lyout);

        ImgDown.load((ImageView) helper.getView(R.id.regm_img), item.getImg());
        helper.setText(R.id.regm_name, item.getName());
        helper.setText(R.id.regm_cj, item.getManufacturerName());
        helper.setText(R.id.regm_gg, "规格: " + item.getSpecification());
        helper.setText(R.id.regm_xq, "效期: " + item.getExpirationDate());
        helper.setText(R.id.regm_num, "购买量: " + item.getFixed_buy());

        //价格

        GoodsPriceView goods_price_view = helper.getView(R.id.goods_price_view);
        goods_price_view.setData(item);

        GoodsTabsView regm_tabs = helper.getView(R.id.regm_tabs);
        regm_tabs.setTabs(item.getLabel());

        // In BaseViewHolder, setGone(id, true) makes the view visible and false sets it to GONE.
        // Both blocks get an explicit visibility on every path, so a recycled row never keeps the
        // previous item's blocks.
        if (item.getLabel().contains("17") && !item.getLabel().contains("4")) {
            //加价换购
            if (item.getGiftPrice() != 0) {
                // A nonzero gift price shows the price text with the first background and hides
                // the message.
                helper.setGone(R.id.regm_hg_lyout, true);
                helper.setGone(R.id.regm_hg_msg, false);
                helper.setGone(R.id.regm_hg_price, true);
                helper.setText(R.id.regm_hg_price, BankTools.showRmbMoney(item.getGiftPrice()));

                //换购背景
                ImgDown.load((ImageView) helper.getView(R.id.regm_hg_bg), R.drawable.icon_img_bg_exchange);

            } else {

                // A zero gift price hides the price and shows the gift description with the second
                // background.
                helper.setGone(R.id.regm_hg_lyout, true);
                helper.setGone(R.id.regm_hg_msg, true);
                helper.setGone(R.id.regm_hg_price, false);

                //价格不显示 ,显示送什么
                helper.setText(R.id.regm_hg_msg, item.getGiftDesc());
                //换购赠送背景替换
                ImgDown.load((ImageView) helper.getView(R.id.regm_hg_bg), R.drawable.icon_img_bg_exchange2);
            }


        } else {
            //换购
            helper.setGone(R.id.regm_hg_lyout, false);
        }

        // This block is exclusive with the exchange block above, because each requires the other
        // label to be absent.
        if (item.getLabel().contains("4") && !item.getLabel().contains("17")) {
            helper.setGone(R.id.regm_mz_lyout, true);
            helper.setText(R.id.regm_mz_msg, BankTools.showRmbMoney(item.getGiftDesc()));
        } else {
            helper.setGone(R.id.regm_mz_lyout, false);
        }


    }
}
