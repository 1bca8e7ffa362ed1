/*
 * Offers the ways to pay one order. The constructor's values reach iniCreateData through the super
 * constructor. initView shows the amount and adds one row for each pay type that parses as a
 * number and passes the payCodes filter, and tapping a row calls pay. pay hides the dialog and
 * then opens either the transfer screen or PayActivity with the order's type, id, number, the
 * chosen pay type and the amount.
 */
package com.tornetra.bk.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXPopup;
import com.tornetra.bk.module.pay.PayActivity;
import com.tornetra.bk.module.pay.PayStateBean;
import com.tornetra.bk.tools.BankTools;
import com.tornetra.bk.ui.activits.TransferActivity;

import java.util.List;

/**
 * Paying an order: lists the server's pay types that payCodes allows (an empty payCodes allows
 * all). Type 3 is the bank transfer and opens the transfer details; any other type goes to
 * PayActivity.
 */
public class PayChoiceDialog extends BaseXPopup {

    public static final int TYPE_TRANSFER = 3;

    private Activity activity;
    private int orderType;
    private String orderId;
    private String orderNumber;
    private double payPrice;
    private List<Integer> payCodes;
    private List<PayStateBean> payStates;

    public PayChoiceDialog(Activity activity, int orderType, String orderId, String orderNumber, double payPrice,
                           List<Integer> payCodes, List<PayStateBean> payStates) {
        super(activity, 1, activity, orderType, orderId, orderNumber, payPrice, payCodes, payStates);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void iniCreateData(Object... args) {
        super.iniCreateData(args);
        activity = (Activity) args[0];
        orderType = (int) args[1];
        orderId = (String) args[2];
        orderNumber = (String) args[3];
        payPrice = (double) args[4];
        payCodes = (List<Integer>) args[5];
        payStates = (List<PayStateBean>) args[6];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay_choice;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.pay_choice_price)).setText(BankTools.showRmbMoney(payPrice));
        LinearLayout lyout = findViewById(R.id.pay_choice_lyout);
        for (PayStateBean state : payStates) {
            int type;
            try {
                // A type that is null or not a whole number throws here, so that pay type is
                // skipped rather than shown.
                type = Integer.parseInt(state.type.trim());
            } catch (Exception e) {
                continue;
            }
            // With payCodes [1, 3], type 2 is dropped while 1 and 3 are shown; a null payCodes
            // behaves like an empty one and lets every type through.
            if (payCodes != null && !payCodes.isEmpty() && !payCodes.contains(type)) {
                continue;
            }
            TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_down_list_dialog, lyout, false);
            row.setText(state.name);
            // Each row captures its own parsed type, so a tap pays with that row's type.
            row.setOnClickListener(v -> pay(type));
            lyout.addView(row);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.pay_choice_close).setOnClickListener(v -> hide());
    }

    private void pay(int type) {
        hide();
        // The transfer path receives only the activity; the order id, number and amount are not
        // passed to it.
        if (type == TYPE_TRANSFER) {
            TransferActivity.start(activity);
        } else {
            PayActivity.start(activity, orderType, orderId, orderNumber, type, payPrice);
        }
    }
}
