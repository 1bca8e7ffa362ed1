package com.tornetra.bk.tools;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class ColorTools {

    /**
     * A vertical gradient from topColor to bottomColor, both given as "#RRGGBB" or "#AARRGGBB".
     */
    public static Drawable getTBColor(String topColor, String bottomColor) {
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor(topColor), Color.parseColor(bottomColor)});
    }
}
