/*
 * Binds each recharge package to one re_deposit_item row: its name, a "充 price 送 give" line and
 * the price, with both money values formatted by BankTools.showRmbMoney.
 */
package com.tornetra.bk.module.increment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.module.increment.bean.DepositPackage;
import com.tornetra.bk.tools.BankTools;

import java.util.List;

public class DepositAdapter extends BaseQuickAdapter<DepositPackage, BaseViewHolder> {
    public DepositAdapter(List<DepositPackage> list) {
        super(R.layout.re_deposit_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepositPackage item) {
        // Registers deposit_buy so its taps reach the item-child click listener that
        // DepositActivity sets on this adapter.
        helper.addOnClickListener(R.id.deposit_buy);
        helper.setText(R.id.deposit_name, item.name);
        helper.setText(R.id.deposit_give, "充" + BankTools.showRmbMoney(item.price) + " 送" + BankTools.showRmbMoney(item.give));
        helper.setText(R.id.deposit_price, BankTools.showRmbMoney(item.price));
    }
}
