/*
 * Binds each tier price on the product detail page to a row that shows the minimum quantity with
 * its unit and the formatted price.
 */
package com.tornetra.bk.module.goods.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.bean.goods.DiffPrice;
import com.tornetra.bk.tools.BankTools;

import java.util.List;

public class GdelJtPriceAdapter extends BaseQuickAdapter<DiffPrice, BaseViewHolder> {
    public GdelJtPriceAdapter(List<DiffPrice> data) {
        super(R.layout.view_jtp_price, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiffPrice item) {
        // For example, number 5 with unit "piece" shows "≥5piece".
        helper.setText(R.id.jtpa_msg, "≥" + item.getNumber() + item.getUnit());
        helper.setText(R.id.jtpa_price, BankTools.showRmbMoney(item.getPrice()));
        // The line view's state follows position != 0, so the first row is set differently from
        // the rest.
        helper.setGone(R.id.jtpa_line, helper.getLayoutPosition() != 0);
    }
}
