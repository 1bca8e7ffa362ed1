package com.tornetra.bk.module.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.bean.common.OrderItem;
import com.tornetra.bk.tools.BankTools;

import java.util.List;

/**
 * Order list rows: number, amount, and the action buttons OrderGroupFragment handles (detail, buy
 * again, pay, cancel, transfer voucher, invoice, logistics).
 */
public class OrderGroupAdapter extends BaseQuickAdapter<OrderItem, BaseViewHolder> {

    public OrderGroupAdapter(List<OrderItem> data) {
        super(R.layout.item_order_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItem item) {
        helper.setText(R.id.order_group_number, "订单编号：" + item.getOrderNumber());
        helper.setText(R.id.order_group_amount, "应付金额：" + BankTools.showRmbMoney(item.getPayableAmount()));
        helper.addOnClickListener(R.id.v_btn_scan, R.id.tv_btn_0, R.id.tv_btn_1, R.id.tv_btn_2, R.id.tv_btn_3, R.id.tv_btn_5, R.id.tv_btn_6);
    }
}
