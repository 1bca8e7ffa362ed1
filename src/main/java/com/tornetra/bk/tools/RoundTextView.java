/*
 * Adds a method that replaces the background with a solid-colour, rounded GradientDrawable.
 */
package com.tornetra.bk.tools;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView drawn on a rounded, filled background.
 */
public class RoundTextView extends AppCompatTextView {

    public RoundTextView(Context context) {
        super(context);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * radius is in dp.
     */
    public void setBackgroundColor(int color, int radius) {
        // Each call builds a new drawable, so any earlier background, including one from the
        // layout, is replaced.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // Converts dp to px with no rounding; a radius of 4 at density 3 gives 12 px.
        drawable.setCornerRadius(radius * getResources().getDisplayMetrics().density);
        setBackground(drawable);
    }
}
