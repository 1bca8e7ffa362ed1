/*
 * setDatas stops any running scroll and rebuilds the banner as one single-line TextView per
 * string. startViewAnimator1 then starts the flip cycle, so it has to be called again after each
 * setDatas. Each step slides the current line up out of view and brings the next one in from
 * below.
 */
package com.tornetra.bk.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * One line of text at a time; with more than one line the lines scroll up in turn.
 */
public class TextBannerView extends ViewFlipper {

    /**
     * Milliseconds between flips; each slide takes DURATION milliseconds.
     */
    private static final int INTERVAL = 3000;
    private static final int DURATION = 500;

    public TextBannerView(Context context) {
        super(context);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDatas(List<String> datas) {
        stopFlipping();
        removeAllViews();
        // A null list leaves the banner empty, and so does an empty one, since no lines are added.
        if (datas == null) {
            return;
        }
        for (String data : datas) {
            TextView textView = new TextView(getContext());
            textView.setText(data);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Starts scrolling upwards when there is more than one line.
     */
    public void startViewAnimator1() {
        // With zero or one line there is nothing to cycle, so any running flip is stopped and the
        // single line stays put.
        if (getChildCount() < 2) {
            stopFlipping();
            return;
        }
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
        setFlipInterval(INTERVAL);
        startFlipping();
    }

    private static Animation slide(float fromY, float toY) {
        // The Y values are fractions of the line's own height: 1 to 0 comes in from one line
        // below, 0 to -1 leaves one line above, and X never moves.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }
}
