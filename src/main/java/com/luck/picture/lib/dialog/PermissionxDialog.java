/*
 * Builds and shows a title-less dialog from the dialog_permissionx layout, holding the given
 * message and cancel and confirm buttons; nothing is kept once showDialog returns.
 */
package com.luck.picture.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.tornetra.bk.R;

/**
 * Explains why a permission is needed before it is requested. Confirming closes the dialog and
 * calls the listener; cancelling only closes it.
 */
public class PermissionxDialog {

    public interface OnDialogClickListener {
        void onClick(View view);
    }

    public static void showDialog(Context context, String message, final OnDialogClickListener listener) {
        final Dialog dialog = new Dialog(context);
        // Must come before setContentView, as window features cannot be requested once content is
        // set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_permissionx);
        ((TextView) dialog.findViewById(R.id.tv_permissionx_msg)).setText(message);
        dialog.findViewById(R.id.tv_permissionx_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_permissionx_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the dialog is closed by the time the listener runs; the
                // listener must not be null, as it is called unchecked.
                dialog.dismiss();
                listener.onClick(v);
            }
        });
        dialog.show();
    }
}
