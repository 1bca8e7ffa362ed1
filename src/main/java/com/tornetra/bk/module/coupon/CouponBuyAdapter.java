/*
 * Binds one coupon row and registers its buy button as the child click that the coupon activity
 * handles.
 */
package com.tornetra.bk.module.coupon;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.module.coupon.bean.BuyCoupon;

import java.util.List;

public class CouponBuyAdapter extends BaseQuickAdapter<BuyCoupon, BaseViewHolder> {
    public CouponBuyAdapter(List<BuyCoupon> list) {
        super(R.layout.re_coupon_buy, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyCoupon item) {
        helper.addOnClickListener(R.id.rcb_buy);
        helper.setText(R.id.rcb_amount, "¥" + item.discount);
        helper.setText(R.id.rcb_name, item.name);
        helper.setText(R.id.rcb_rule, "满" + item.threshold + "元可用  有效期至" + item.endTime);
        // Button text priority: bought wins over sold out, which wins over the price. Example:
        // bought 0, stock 3 and price "9.9" show 9.9 followed by the buy text.
        helper.setText(R.id.rcb_buy, item.bought == 1 ? "已购买" : item.stock <= 0 ? "已售罄" : item.price + "元购买");
    }
}
