package com.tornetra.bk.module.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.bean.common.OrderItem;
import com.tornetra.bk.tools.BankTools;
import com.tornetra.bk.tools.ListUtils;

import java.util.List;

/**
 * Order list rows: number, status, amount, and the action buttons OrderGroupFragment handles (detail,
 * buy again, pay, cancel, transfer voucher, invoice, logistics), each shown only where the order's
 * status (1 待付款, 2 待完成, 3 已完成, 4 已取消) allows it; paymentMethod 0 is 对公转账.
 */
public class OrderGroupAdapter extends BaseQuickAdapter<OrderItem, BaseViewHolder> {

    public OrderGroupAdapter(List<OrderItem> data) {
        super(R.layout.item_order_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItem item) {
        helper.setText(R.id.order_group_number, "订单编号：" + item.getOrderNumber());
        helper.setText(R.id.order_group_amount, "应付金额：" + BankTools.showRmbMoney(item.getPayableAmount()));
        helper.setText(R.id.order_group_status, "订单状态：" + item.statusName);
        helper.setGone(R.id.tv_btn_1, item.status == 1);
        helper.setGone(R.id.tv_btn_2, item.status == 1);
        helper.setGone(R.id.tv_btn_3, item.status == 1 && item.paymentMethod == 0);
        helper.setGone(R.id.tv_btn_5, !ListUtils.isEmpty(item.getElectronicInvoice()));
        helper.setGone(R.id.tv_btn_6, item.status == 2 || item.status == 3);
        helper.addOnClickListener(R.id.v_btn_scan, R.id.tv_btn_0, R.id.tv_btn_1, R.id.tv_btn_2, R.id.tv_btn_3, R.id.tv_btn_5, R.id.tv_btn_6);
    }
}
