/*
 * Converts between dp and px using the display density. The result is rounded to the nearest pixel
 * by adding 0.5 before the int cast, so 10 dp at density 2.75 gives 27.5 + 0.5, which is 28 px.
 */
package com.tornetra.bk.tools;

import android.content.Context;
import android.content.res.Resources;

public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Uses the system display metrics, for callers without a context.
     */
    public static int dip2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The display width in pixels, taken from the same metrics as the density.
     */
    public static int getWindowsWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
