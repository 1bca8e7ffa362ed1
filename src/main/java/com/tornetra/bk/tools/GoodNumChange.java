package com.tornetra.bk.tools;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tornetra.bk.bean.goods.IGood;
import com.tornetra.bk.tools.num.NumTools;

/**
 * Keeps a quantity field within the goods' buying rules: when the field loses focus the typed
 * amount is corrected by NumTools, and while typing the special-price limit note follows the
 * amount.
 */
public class GoodNumChange implements TextWatcher, View.OnFocusChangeListener {

    private final Context context;
    private final EditText editText;
    private final IGood good;
    private int promotionMaximum;
    private TextView msgView;

    public GoodNumChange(Context context, EditText editText, IGood good) {
        this.context = context;
        this.editText = editText;
        this.good = good;
        editText.addTextChangedListener(this);
        editText.setOnFocusChangeListener(this);
    }

    /**
     * promotionMaximum is the number that may be bought at the special price; 0 or less means no
     * such limit, and msgView stays hidden.
     */
    public void setTJXG(int promotionMaximum, TextView msgView) {
        this.promotionMaximum = promotionMaximum;
        this.msgView = msgView;
        upMsg();
    }

    private double getNum() {
        try {
            return Double.parseDouble(editText.getText().toString().trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private void upMsg() {
        if (msgView == null) {
            return;
        }
        if (promotionMaximum > 0 && getNum() > promotionMaximum) {
            msgView.setText("特价商品限购" + promotionMaximum + (good.getUnit() == null ? "" : good.getUnit()) + "，超出部分按原价购买");
            msgView.setVisibility(View.VISIBLE);
        } else {
            msgView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            return;
        }
        NumTools.ComNum comNum = NumTools.computerNum(context, good, getNum());
        if (comNum.num != getNum()) {
            editText.setText(comNum.getStringNum());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        upMsg();
    }
}
