package com.tornetra.bk.main.page_home.live.tools;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.tornetra.bk.tools.OnAppListener;

public class XAnimatorTool {

    /** Starts turning the view about its vertical axis, like a spinning coin, until paused or cancelled. */
    public static ObjectAnimator getAnimatorRotateAchievements(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotationY", 0f, 360f);
        animator.setDuration(800);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        return animator;
    }

    /** Fades the view out over ms, then calls onEnd. */
    public static void outZbAnim(View view, int ms, final OnAppListener.OnViewChangeListener onEnd) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        animator.setDuration(ms);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onEnd.onCallback(0);
            }
        });
        animator.start();
    }

    /** Fades the view in over ms. */
    public static void setJianBianShow(View view, int ms) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animator.setDuration(ms);
        animator.start();
    }

    /** A short pop of the view (scale up and back). */
    public static void setScaleAnimation(View view) {
        ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.3f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.3f, 1f)).setDuration(300).start();
    }

    /** Moves the view vertically from from to to (px) over ms; the caller starts it. */
    public static ObjectAnimator setYidong_nosY(View view, int from, int to, int ms) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", from, to);
        animator.setDuration(ms);
        return animator;
    }
}
