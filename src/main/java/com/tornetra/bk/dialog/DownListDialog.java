/*
 * Builds a bottom sheet of text rows from a Builder, which collects the context, texts, marked
 * index, outside-close flag and listener. create passes the Builder through the super constructor
 * to iniCreateData. initView then inflates one row per text and colours the marked row red, and
 * initListener wires the cancel button and the dismiss callback. A row tap only reports its
 * position, leaving closing to the listener, while cancel falls back to dismiss when no listener
 * is set.
 */
package com.tornetra.bk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXPopup;

/**
 * A bottom list of texts to pick one from, built with Builder. The entry at the select index is
 * marked; the listener decides when the dialog closes.
 */
public class DownListDialog extends BaseXPopup {

    public interface ChoiceItemListener {
        void onChoice(Dialog dialog, int position);

        void onCancel(Dialog dialog);

        void onDismiss();
    }

    private Builder builder;

    /**
     * Private, so a dialog can only come from Builder.create.
     */
    private DownListDialog(Builder builder) {
        super(builder.context, 1, builder);
    }

    @Override
    public void iniCreateData(Object... args) {
        super.iniCreateData(args);
        builder = (Builder) args[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_down_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setAutoHide(builder.outside);
        LinearLayout lyout = findViewById(R.id.down_list_lyout);
        // A null items array gives a list with no rows instead of failing.
        for (int i = 0; builder.items != null && i < builder.items.length; i++) {
            // Copied to an effectively final local so that each click lambda reports its own
            // index.
            int position = i;
            TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_down_list_dialog, lyout, false);
            row.setText(builder.items[i]);
            // An out-of-range select, such as the default -1, matches no row, so nothing is
            // marked.
            if (i == builder.select) {
                row.setTextColor(Color.parseColor("#E53935"));
            }
            row.setOnClickListener(v -> {
                if (builder.listener != null) {
                    // With no listener, a row tap does nothing and the dialog stays open.
                    builder.listener.onChoice(this, position);
                }
            });
            lyout.addView(row);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.down_list_cancel).setOnClickListener(v -> {
            if (builder.listener != null) {
                builder.listener.onCancel(this);
            } else {
                dismiss();
            }
        });
        // onDismiss is reported for every way the dialog closes, not only for the cancel button.
        setOnDismissListener(dialog -> {
            if (builder.listener != null) {
                builder.listener.onDismiss();
            }
        });
    }

    public static class Builder {
        private final Context context;
        private boolean outside = true;
        private String[] items;
        private int select = -1;
        private ChoiceItemListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        /** Whether a tap outside the list or the back key closes it. */
        public Builder setOutside(boolean outside) {
            this.outside = outside;
            return this;
        }

        public Builder setItems(String[] items) {
            this.items = items;
            return this;
        }

        /** Index of the entry to mark; -1 marks none. */
        public Builder setSelect(int select) {
            this.select = select;
            return this;
        }

        public Builder setListLener(ChoiceItemListener listener) {
            this.listener = listener;
            return this;
        }

        public Dialog create() {
            return new DownListDialog(this);
        }
    }
}
