/*
 * Binds each VideoPShopBean in a RecyclerView to the re_zb_shop_list row layout through
 * BaseQuickAdapter's convert callback. Each row shows the item's image, name, maker, specification
 * and expiry text. It also shows a gift-price block, the current price with an optional
 * struck-through reference price, a stock line, and a cart area whose icon, background and label
 * follow cartBasketStatus. Taps on the re_zbs_ok child are registered here, so the adapter's
 * item-child click listener receives them.
 */
package com.tornetra.bk.main.page_home.live.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.main.page_home.live.bean.VideoPShopBean;
import com.tornetra.bk.main.page_home.live.view.but.GoodsItemLiveButView;
import com.tornetra.bk.tools.BankTools;
import com.tornetra.bk.tools.ImgDown;

import java.util.List;

public class ZbShopListAdapter extends BaseQuickAdapter<VideoPShopBean,BaseViewHolder> {
    public ZbShopListAdapter(List<VideoPShopBean> data) {
        super(R.layout.re_zb_shop_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoPShopBean bean) {
        helper.addOnClickListener(R.id.re_zbs_ok);
        ImgDown.load((ImageView) helper.getView(R.id.re_zbs_img),bean.thumbnail);
        helper.setText(R.id.re_zbs_name,bean.name);
        helper.setText(R.id.re_zbs_gs,bean.manufacturerName);
        helper.setText(R.id.re_zbs_gg,"规格: "+bean.specification);
        helper.setText(R.id.re_zbs_xq,"效期: "+bean.expirationDate);
        helper.setText(R.id.re_zbs_num,bean.sequence);
        //赠品
        if(bean.is_gift_purchase == 1){
            if(bean.giftPrice != 0){
                helper.setGone(R.id.re_zbs_hg_lyout,true);
                helper.setText(R.id.re_zbs_hg_price, BankTools.showRmbMoney(bean.giftPrice));
            }else{
                helper.setGone(R.id.re_zbs_hg_lyout,false);
            }
        }else{
            helper.setGone(R.id.re_zbs_hg_lyout,false);
        }
        GoodsItemLiveButView zbLayout = helper.getView(R.id.re_zbs_but_view);
        zbLayout.setData(bean);

        // Both price strings must hold decimal numbers for parseDouble to succeed, because neither
        // call is guarded.
        double price = Double.parseDouble(bean.price);
        double yPrice = Double.parseDouble(bean.selling_price);
        TextView priceNum = helper.getView(R.id.re_zbs_price);
        TextView priceNumY = helper.getView(R.id.re_zbs_yprice);
        priceNum.setText(BankTools.showRmbMoney(price));
        // The reference price appears struck through only when the current price is above 0.009
        // and below the reference. For example, price 12.5 with selling_price 15 shows both, while
        // price 0 or an equal selling_price hides the reference.
        if(price > 0.009 && yPrice > price){
            priceNumY.setText(BankTools.showRmbMoney(yPrice));
            priceNumY.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            priceNumY.setVisibility(View.VISIBLE);
        }else{
            priceNumY.setVisibility(View.GONE);
        }

        // A quantity that does not parse as an int leaves the "0" default, because the exception
        // is swallowed. A stock of 800 or more shows 充足 instead of the number, e.g. "950" gives 充足
        // while "35" stays "35".
        String kcNum = "0";
        try{
            int stock = Integer.parseInt(bean.quantity);
            if(stock >= 800){
                kcNum = "充足";
            }else{
                kcNum = bean.quantity;
            }
        }catch (Exception e){

        }

        helper.setText(R.id.re_zbs_kc,"库存: "+kcNum+"(限购"+bean.maximum+")");

        //购物车
        switch (bean.cartBasketStatus){
            case 0:
                ImgDown.load((ImageView) helper.getView(R.id.re_zbs_cimg),R.drawable.icon_zb_shop_list1);
                helper.setBackgroundResource(R.id.re_zbs_cbg,R.drawable.icon_radius_c8_right_2dp);
                helper.setText(R.id.re_zbs_ctxt,"立即抢购");
                break;
            case 1:
                ImgDown.load((ImageView) helper.getView(R.id.re_zbs_cimg),R.drawable.icon_zb_shop_list2);
                helper.setBackgroundResource(R.id.re_zbs_cbg,R.drawable.icon_radius_c5_right_2dp);
                helper.setText(R.id.re_zbs_ctxt,"已抢购");
                break;
            case 2:
                ImgDown.load((ImageView) helper.getView(R.id.re_zbs_cimg),R.drawable.icon_zb_shop_list2);
                helper.setBackgroundResource(R.id.re_zbs_cbg,R.drawable.icon_radius_c5_right_2dp);
                helper.setText(R.id.re_zbs_ctxt,"已抢光");
                break;
        }
    }
}
