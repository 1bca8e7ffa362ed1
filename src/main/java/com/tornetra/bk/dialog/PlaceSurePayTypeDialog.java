/*
 * Shows one row per payment code in the given list, in list order, skipping codes getName has no
 * name for and skipping code 4 unless useCreditFlag is set. Tapping a row hides the dialog and
 * then passes that code to the listener, while the cancel button only hides it. initView reads the
 * two fields that iniCreateData fills from args[0] and args[1], so iniCreateData must have run
 * first.
 */
package com.tornetra.bk.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXPopup;

import java.util.List;

/**
 * Payment method of the order being confirmed. The listener gets the picked method as its code:
 * 0 对公转账, 1 在线支付, 3 货到付款, 4 账期支付 (offered only when credit may be used).
 */
public class PlaceSurePayTypeDialog extends BaseXPopup {

    private List<Integer> paymentMethodList;
    private boolean useCreditFlag;

    public PlaceSurePayTypeDialog(Activity activity, List<Integer> paymentMethodList, boolean useCreditFlag) {
        super(activity, 1, paymentMethodList, useCreditFlag);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void iniCreateData(Object... args) {
        super.iniCreateData(args);
        // The cast is unchecked, so a list holding non-Integer values would fail only when
        // initView unboxes an element.
        paymentMethodList = (List<Integer>) args[0];
        useCreditFlag = (boolean) args[1];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_place_sure_pay_type;
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayout lyout = findViewById(R.id.pay_type_lyout);
        for (int code : paymentMethodList) {
            String name = getName(code);
            // Example: the list [0, 2, 4] with useCreditFlag false gives a single row, because 2
            // has no name and 4 needs credit.
            if (name == null || (code == 4 && !useCreditFlag)) {
                continue;
            }
            // attachToRoot is false because with true inflate returns the parent LinearLayout, and
            // the TextView cast would then fail; addView below attaches the row instead.
            TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_down_list_dialog, lyout, false);
            row.setText(name);
            row.setOnClickListener(v -> {
                // The listener is optional, so a tap with no listener set just closes the dialog.
                hide();
                if (getListener() != null) {
                    getListener().onCallback(code);
                }
            });
            lyout.addView(row);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.pay_type_cancel).setOnClickListener(v -> hide());
    }

    /**
     * Null marks an unknown code, and initView leaves out its row.
     */
    private static String getName(int code) {
        switch (code) {
            case 0:
                return "对公转账";
            case 1:
                return "在线支付";
            case 3:
                return "货到付款";
            case 4:
                return "账期支付";
            default:
                return null;
        }
    }
}
