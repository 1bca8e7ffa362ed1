package com.lornelio.xbase.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Confirm dialogs, shown at once.
 */
public class DialogUI {

    /** Two buttons: left calls onLeft, right calls onRight. */
    public static Dialog createHint(Activity activity, String title, String msg, String left, String right, OnClickBack back) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton(left, (dialog, which) -> back.onLeft(dialog))
                .setPositiveButton(right, (dialog, which) -> back.onRight(dialog))
                .show();
    }

    /** One button, which calls onRight; closing it otherwise (back key, outside tap) calls onLeft. */
    public static Dialog createHintOne(Activity activity, String msg, String button, OnClickBack back) {
        return new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton(button, (dialog, which) -> back.onRight(dialog))
                .setOnCancelListener(back::onLeft)
                .show();
    }

    public interface OnClickBack {
        void onLeft(DialogInterface dialog);

        void onRight(DialogInterface dialog);
    }
}
