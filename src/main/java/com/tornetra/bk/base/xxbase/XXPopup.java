/*
 * A centred dialog with a message and one button. Each constructor ends in BaseXPopup with type 2
 * and passes the message, button text and callback as varargs. iniCreateData unpacks them by
 * position while the super constructor runs, before the layout is inflated. initView and
 * initListener then fill in the views and wire the button.
 */
package com.tornetra.bk.base.xxbase;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tornetra.bk.R;

/**
 * Message popup with one button; only the button closes it, then it runs onConfirm.
 */
public class XXPopup extends BaseXPopup {
    /**
     * These fields are set from iniCreateData while the super constructor runs. Giving them
     * initializers would overwrite those values once super returns.
     */
    private String message;
    private String buttonText;
    private View.OnClickListener onConfirm;
    private TextView xx_popup_ok;

    public XXPopup(Context context, String message) {
        this(context, message, null);
    }

    public XXPopup(Context context, String message, View.OnClickListener onConfirm) {
        this(context, message, "确定", onConfirm);
    }

    public XXPopup(Context context, String message, String buttonText, View.OnClickListener onConfirm) {
        super(context, 2, message, buttonText, onConfirm);
    }

    @Override
    public void iniCreateData(Object... args) {
        super.iniCreateData(args);
        message = (String) args[0];
        buttonText = (String) args[1];
        onConfirm = (View.OnClickListener) args[2];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xx_popup;
    }

    @Override
    protected void initView() {
        super.initView();
        setAutoHide(false);
        ((TextView) findViewById(R.id.xx_popup_msg)).setText(message);
        // Kept in a field because initListener, which runs right after initView, attaches the
        // click handler to it.
        xx_popup_ok = findViewById(R.id.xx_popup_ok);
        xx_popup_ok.setText(buttonText);
    }

    @Override
    protected void initListener() {
        super.initListener();
        xx_popup_ok.setOnClickListener(v -> {
            hide();
            if (onConfirm != null) onConfirm.onClick(v);
        });
    }
}
