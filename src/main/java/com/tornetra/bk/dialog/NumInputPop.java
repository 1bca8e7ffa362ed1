/*
 * A small number-entry popup. newInstance passes the current number, the step and the callback
 * through the super constructor to iniCreateData, initView finds the box, and initData shows the
 * current number in it. The minus and plus buttons read the box and move it by one step, never
 * going below 0. OK parses the box and, if it holds a number, hides the popup and passes that
 * number to the callback.
 */
package com.tornetra.bk.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.lornelio.xbase.ui.other.CmToast;
import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXPopup;
import com.tornetra.bk.tools.Tools;

/**
 * Typing a quantity: starts at the current number, - and + move by the step, OK hands the typed
 * number back. Checking it against the goods' rules is left to the caller.
 */
public class NumInputPop extends BaseXPopup {

    public interface OnNumCallback {
        void onBack(double num);
    }

    private double currentNum;
    private double stepNum;
    private OnNumCallback callback;

    private EditText num_input_edit;

    public static NumInputPop newInstance(Activity activity, double currentNum, double stepNum, OnNumCallback callback) {
        return new NumInputPop(activity, currentNum, stepNum, callback);
    }

    private NumInputPop(Activity activity, double currentNum, double stepNum, OnNumCallback callback) {
        super(activity, 2, currentNum, stepNum, callback);
    }

    @Override
    public void iniCreateData(Object... args) {
        super.iniCreateData(args);
        // The casts unbox the Doubles autoboxed by the constructor's varargs call, so the order of
        // the arguments here must match that call.
        currentNum = (double) args[0];
        stepNum = (double) args[1];
        callback = (OnNumCallback) args[2];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_num_input;
    }

    @Override
    protected void initView() {
        super.initView();
        num_input_edit = findViewById(R.id.num_input_edit);
        setKeyBoard();
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.num_input_cut).setOnClickListener(v -> change(-stepNum));
        findViewById(R.id.num_input_add).setOnClickListener(v -> change(stepNum));
        findViewById(R.id.num_input_cancel).setOnClickListener(v -> hide());
        findViewById(R.id.num_input_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double num;
                try {
                    num = Double.parseDouble(num_input_edit.getText().toString().trim());
                } catch (Exception e) {
                    CmToast.showLong(getContext(), "请输入正确的购买数量");
                    return;
                }
                hide();
                // The popup is hidden before the caller receives the number.
                callback.onBack(num);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        setNum(currentNum);
    }

    private void change(double step) {
        // Unreadable text counts as 0, so pressing plus on an empty box gives exactly one step.
        double num = 0;
        try {
            num = Double.parseDouble(num_input_edit.getText().toString().trim());
        } catch (Exception e) {
        }
        // Clamped at 0: with a step of 2, minus on 1 gives 0, not -1.
        setNum(Math.max(0, num + step));
    }

    private void setNum(double num) {
        num_input_edit.setText(Tools.subZeroAndDot(num));
        num_input_edit.setSelection(num_input_edit.getText().length());
    }
}
