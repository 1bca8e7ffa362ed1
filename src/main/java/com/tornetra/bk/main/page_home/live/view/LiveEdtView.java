/*
 * The base class inflates live_edt_view, after which iniView finds the field and the send button,
 * and initListener routes both the button and the keyboard's send action into send(). startEdt
 * shows the bar and keeps the activity that send later uses to close the keyboard. Without a prior
 * startEdt, sending still reports the text but leaves the keyboard open.
 */
package com.tornetra.bk.main.page_home.live.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.tools.KeyBoardUtils;

/**
 * Chat input bar. Sending (button or the keyboard's send key) reports 100 with the text, then clears
 * the field and closes the keyboard; blank text is not sent.
 */
public class LiveEdtView extends BaseXViewGroup {
    private EditText live_edt_edt;
    private TextView live_edt_send;
    /**
     * Set by startEdt; while it is null, send skips hiding the keyboard.
     */
    private Activity activity;

    public LiveEdtView(Context context) {
        super(context);
    }

    public LiveEdtView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveEdtView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveEdtView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_edt_view;
    }

    @Override
    public void iniView() {
        super.iniView();
        live_edt_edt = findViewById(R.id.live_edt_edt);
        live_edt_send = findViewById(R.id.live_edt_send);
    }

    @Override
    protected void initListener() {
        super.initListener();
        live_edt_send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        live_edt_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action is consumed. Returning false for other actions leaves them
                // to the field's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    send();
                    return true;
                }
                return false;
            }
        });
    }

    /** Shows the bar and opens the keyboard on its field. */
    public void startEdt(Activity activity) {
        this.activity = activity;
        setVisibility(VISIBLE);
        KeyBoardUtils.showInput(activity, live_edt_edt);
    }

    public EditText getEdt() {
        return live_edt_edt;
    }

    private void send() {
        // Trimmed, so a field holding only spaces counts as blank, and the reported text has no
        // outer whitespace.
        String msg = live_edt_edt.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) return;
        // The field is cleared only after the listener has the text.
        getListener().onCallback(100, msg);
        live_edt_edt.setText("");
        if (activity != null) {
            KeyBoardUtils.hideInput(activity);
        }
    }
}
