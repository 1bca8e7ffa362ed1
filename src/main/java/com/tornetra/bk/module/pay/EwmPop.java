/*
 * Popup that draws a payment QR code with the payable amount beneath it. The constructor hands the
 * content and amount to the base class, iniCreateData pulls them out, and initView renders them.
 * The listener hears about the popup only when the close button is pressed.
 */
package com.tornetra.bk.module.pay;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXPopup;
import com.tornetra.bk.tools.BankTools;
import com.tornetra.bk.tools.NoDoubleClickListener;
import com.tornetra.bk.tools.Tools;

/**
 * Payment QR code made from data[0] (the pay content) with the amount data[1] under it. Only the
 * close button ends it, and it reports 100 to the listener.
 */
public class EwmPop extends BaseXPopup {
    private ImageView ewm_img;
    private TextView ewm_amount;
    private TextView ewm_close;
    private String content;
    private String amount;

    public EwmPop(Context context, Object... data) {
        super(context, 2, data);
    }

    @Override
    public void iniCreateData(Object... data) {
        super.iniCreateData(data);
        // data must hold at least two Strings: a shorter array throws
        // ArrayIndexOutOfBoundsException and another type throws ClassCastException.
        content = (String) data[0];
        amount = (String) data[1];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_ewm;
    }

    @Override
    protected void initView() {
        super.initView();
        // Auto hide is turned off so the close button is the one way out.
        setAutoHide(false);
        ewm_img = findViewById(R.id.ewm_img);
        ewm_amount = findViewById(R.id.ewm_amount);
        ewm_close = findViewById(R.id.ewm_close);
        ewm_img.setImageBitmap(Tools.iniCodeBitmap(content));
        ewm_amount.setText(BankTools.showRmbMoney(amount));
    }

    @Override
    protected void initListener() {
        super.initListener();
        ewm_close.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
                // The popup is hidden before the listener runs.
                getListener().onCallback(100);
            }
        });
    }
}
