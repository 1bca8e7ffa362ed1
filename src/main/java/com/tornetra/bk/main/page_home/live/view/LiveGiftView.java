/*
 * Stacks gift rows in this layout and keeps each one on screen for a short time. showGift keys a
 * row by the gift's id joined with its message. A new key takes a pooled or freshly inflated row,
 * inserts it at index 0 with count x1 and a slide-in animation. A repeated key bumps that row's
 * counter, refreshes its timestamp and plays the NumAnim pulse. The Timer started by resume
 * removes a row once its image timestamp is 3 s old, and rows leaving the layout return to a pool
 * of at most five.
 */
package com.tornetra.bk.main.page_home.live.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornetra.bk.R;
import com.tornetra.bk.module.place.view.GiftInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LiveGiftView extends LinearLayout {


    public LiveGiftView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public LiveGiftView(Context context) {
        this(context, null);
    }

    public LiveGiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Cancelling the Timer halts expiry, so rows stay on screen until resume is called again.
     */
    public void pause() {
        if (timer != null)
            timer.cancel();
    }

    /**
     * Same effect as pause: the removal Timer is stopped and no new one is started.
     */
    public void cancel() {
        if (timer != null)
            timer.cancel();
    }

    /**
     * Nothing expires until this runs, since it is the only caller of clearTiming and so the only
     * path that starts the removal Timer.
     */
    public void resume() {
        clearTiming();
    }

    /**
     * Timer that drives the 100 ms expiry scan; it stays null until the first resume.
     */
    private Timer timer;

    // Every 100ms removes the first gift view that has not been refreshed for 3 seconds
    private void clearTiming() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer thread, so the scan is posted to the UI thread, where
                // rows are added and removed.
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Each row's image carries a long timestamp set by showGift, and the cast
                        // below relies on every child having been added through showGift. Example:
                        // a row last refreshed at t=10000 is removed on the first tick at or after
                        // t=13000.
                        int count = getChildCount();
                        for (int index = 0; index < count; index++) {
                            ImageView imageView = getChildAt(index).findViewById(R.id.live_gift_img);
                            long time = (long) imageView.getTag();
                            if (System.currentTimeMillis() - time >= 3000) {
                                // Only one row is removed per tick, so several stale rows leave
                                // 100 ms apart.
                                removeViewAt(index);
                                break;
                            }
                        }
                    }
                });
            }
        };
        // A cancelled Timer cannot take new tasks, so the old one is stopped and a fresh one is
        // built, leaving a single scan running.
        if (timer != null)
            timer.cancel();
        timer = new Timer();
        timer.schedule(task, 0, 100);
    }

    /**
     * Returns a row to fill, taking the first pooled row if there is one and inflating a new one
     * otherwise. Inflated rows get a detach listener that feeds the pool, so rows removed by the
     * expiry scan or moved by showGift can come back here.
     */
    private View addGiftView() {

        View v;
        if (giftViewCollection.size() <= 0) {
            v = LayoutInflater.from(getContext()).inflate(R.layout.view_live_gift, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The margin is in pixels, spacing the stacked rows 10 px apart.
            params.topMargin = 10;
            v.setLayoutParams(params);
            v.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // The pool is capped at five rows; further detached rows are not kept.
                    if (giftViewCollection.size() < 5) {
                        giftViewCollection.add(v);
                    }
                }
            });
        } else {
            // A pooled row still has its old tags and texts, and showGift overwrites all of them
            // before adding it.
            v = giftViewCollection.remove(0);
        }
        return v;
    }

    /**
     * Pool of detached rows, filled by the detach listener and drained by addGiftView.
     */
    private List<View> giftViewCollection = new ArrayList<>();

    public void showGift(GiftInfo gift) {
        // The key joins id and message, so the same gift sent with a different message opens its
        // own row.
        View view = findViewWithTag(gift.id + gift.msg);
        if (view == null) {
            view = addGiftView();
            view.setTag(gift.id + gift.msg);
            ImageView imageView = view.findViewById(R.id.live_gift_img);
            TextView textCountView = view.findViewById(R.id.live_gift_num);
            TextView msgView = view.findViewById(R.id.live_gift_msg);
            msgView.setText(gift.msg);
            textCountView.setText("x1");
            // A fresh timestamp starts the row's 3 s life, and the count tag holds the number
            // shown after the x.
            imageView.setTag(System.currentTimeMillis());
            textCountView.setTag(1);
            // Index 0 puts the newest row first; the slide-in listener below only logs the layout
            // height.
            addView(view, 0);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_left_in);
            view.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Log.d("gao", "" + getHeight());
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            // Rows at index 0 to 2 stay where they are, while one at index 3 or later is pulled to
            // the top so a repeated gift stays in view.
            for (int index = 0; index < getChildCount(); index++) {
                if (view.equals(getChildAt(index)) && index >= 3) {
                    // Moved to the top; leaving the layout put it in the pool, which it leaves again.
                    removeView(view);
                    addView(view, 0);
                    giftViewCollection.remove(view);
                }
            }
            ImageView imageView = view.findViewById(R.id.live_gift_img);
            TextView textCountView = view.findViewById(R.id.live_gift_num);
            // Example: a row showing x4 has tag 4, which becomes 5 and shows x5; refreshing the
            // image timestamp restarts its 3 s life.
            int currentCount = (int) textCountView.getTag();
            currentCount++;
            textCountView.setText("x" + currentCount);
            textCountView.setTag(currentCount);
            imageView.setTag(System.currentTimeMillis());
            // The new NumAnim is stored on the text view under the key R.id.live_gift_num before
            // it starts.
            NumAnim numAnim = new NumAnim();
            textCountView.setTag(R.id.live_gift_num, numAnim);
            numAnim.start(textCountView);
        }

    }


    /**
     * Pulses a view's scale and alpha in three back-to-back steps whenever a counter is bumped.
     */
    public static class NumAnim {
        private NumAnim lastNumAnim;
        private Animator lastAnimator = null;

        /**
         * If a previous NumAnim stored on the view under the class hash key holds an animator,
         * that animator loses its listeners and is ended and cancelled before the new pulse
         * starts.
         */
        public void start(final View view) {
            lastNumAnim = (NumAnim) view.getTag(NumAnim.class.hashCode());
            if (lastNumAnim != null && lastNumAnim.lastAnimator != null) {
                // 停止所有的动画
                lastNumAnim.lastAnimator.removeAllListeners();
                lastNumAnim.lastAnimator.end();
                lastNumAnim.lastAnimator.cancel();
            }
            // Step one, 70 ms: scale drops from 3 to 0.5 and alpha moves from its current value to
            // 0.8.
            final ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(view, "scaleX", new float[]{3f, .5f});
            final ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(view, "scaleY", new float[]{3f, .5f});
            final ObjectAnimator alpha1 = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.8f});
            AnimatorSet animatorSet1 = new AnimatorSet();
            animatorSet1.setDuration(70);
            animatorSet1.setInterpolator(new LinearInterpolator());
            animatorSet1.playTogether(scaleX1, scaleY1, alpha1);


            // Step two, 140 ms: a single-value animator starts from the current value, so scale
            // rises from 0.5 to 1.2 and alpha returns to 1.
            final ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.2f});
            final ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.2f});
            final ObjectAnimator alpha2 = ObjectAnimator.ofFloat(view, "alpha", new float[]{1.0f});
            AnimatorSet animatorSet2 = new AnimatorSet();
            animatorSet2.setDuration(140);
            animatorSet2.setInterpolator(new LinearInterpolator());
            animatorSet2.playTogether(scaleX2, scaleY2, alpha2);


            // Step three, 140 ms: scale settles from 1.2 to 1, giving a 350 ms pulse in total.
            final ObjectAnimator scaleX3 = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1f});
            final ObjectAnimator scaleY3 = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1f});
            AnimatorSet animatorSet3 = new AnimatorSet();
            animatorSet3.setDuration(140);
            animatorSet3.setInterpolator(new LinearInterpolator());
            animatorSet3.playTogether(scaleX3, scaleY3);


            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playSequentially(animatorSet1, animatorSet2, animatorSet3);
            animatorSet.playSequentially();
            animatorSet.start();

        }


    }


}
