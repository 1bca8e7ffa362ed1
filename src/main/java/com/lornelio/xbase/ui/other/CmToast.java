/*
 * Thin wrappers that show a message as an Android Toast with the long or short duration; each call
 * builds and shows a new Toast.
 */
package com.lornelio.xbase.ui.other;

import android.content.Context;
import android.widget.Toast;

public class CmToast {

    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
