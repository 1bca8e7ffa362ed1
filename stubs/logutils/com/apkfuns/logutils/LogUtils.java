// Stand-in for apkfuns LogUtils (not served): logs through android.util.Log.
package com.apkfuns.logutils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    /** Logs a text, a Throwable with its stack trace, or any object's string form (null too) at ERROR level. */
    public static void e(Object message) {
        if (message instanceof Throwable) {
            Log.e(TAG, String.valueOf(((Throwable) message).getMessage()), (Throwable) message);
        } else {
            Log.e(TAG, String.valueOf(message));
        }
    }
}
