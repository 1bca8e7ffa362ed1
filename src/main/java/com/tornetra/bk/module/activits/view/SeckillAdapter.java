/*
 * Binds one flash-sale row: image, session name, goods name, specification, flash price beside the
 * regular price, and stock. Stock of zero or less switches both the stock text and the buy button
 * to the sold-out text, but the button stays registered for clicks, so buy checks stock itself.
 */
package com.tornetra.bk.module.activits.view;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.module.activits.bean.SeckillGoods;
import com.tornetra.bk.tools.ImgDown;

import java.util.List;

public class SeckillAdapter extends BaseQuickAdapter<SeckillGoods, BaseViewHolder> {
    public SeckillAdapter(List<SeckillGoods> list) {
        super(R.layout.re_seckill_goods, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeckillGoods item) {
        helper.addOnClickListener(R.id.rsg_buy);
        ImgDown.load((ImageView) helper.getView(R.id.rsg_img), item.img);
        helper.setText(R.id.rsg_group, item.group_name);
        helper.setText(R.id.rsg_name, item.name);
        helper.setText(R.id.rsg_spec, "规格: " + item.specification);
        helper.setText(R.id.rsg_price, "¥" + item.flash_price);
        helper.setText(R.id.rsg_old_price, "¥" + item.price);
        // Example: stock 5 shows the remaining text with 5; stock 0 or negative shows sold-out.
        helper.setText(R.id.rsg_stock, item.stock > 0 ? "剩余" + item.stock + "件" : "已抢光");
        helper.setText(R.id.rsg_buy, item.stock > 0 ? "立即抢购" : "已抢光");
    }
}
