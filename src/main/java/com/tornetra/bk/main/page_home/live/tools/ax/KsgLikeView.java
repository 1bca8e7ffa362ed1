/*
 * Each addFavor adds an ImageView at the bottom centre and drives it with a 2.5 s ValueAnimator
 * from 0 to 1, setting position, alpha and scale on every frame. When an animation ends, the view
 * is removed and the animator is dropped from running. destroy cancels whatever is still in
 * flight. addLikeImages must be called first, or addFavor does nothing.
 */
package com.tornetra.bk.main.page_home.live.tools.ax;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Likes that float up from the bottom centre, swaying sideways and fading out; each like shows one
 * of the images given to addLikeImages, picked at random.
 */
public class KsgLikeView extends FrameLayout {
    private final Random random = new Random();
    private final List<Integer> likeImages = new ArrayList<>();
    /**
     * Animators in flight, kept so destroy can cancel them.
     */
    private final List<Animator> running = new ArrayList<>();

    public KsgLikeView(Context context) {
        super(context);
    }

    public KsgLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KsgLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Appends ids; an id added twice is picked twice as often.
     */
    public void addLikeImages(int... drawableIds) {
        for (int id : drawableIds) {
            likeImages.add(id);
        }
    }

    public void addFavor() {
        if (likeImages.isEmpty()) return;
        final ImageView like = new ImageView(getContext());
        like.setImageResource(likeImages.get(random.nextInt(likeImages.size())));
        addView(like, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Taken when the like starts. Before layout the height is 0, so the floor of 1 gives a
        // rise of 1 px.
        final float rise = Math.max(getHeight(), 1);
        // A third of the width, to a side chosen at random.
        final float sway = getWidth() / 3f * (random.nextBoolean() ? 1 : -1);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                // The like travels up 80% of the height by the end. For example, at t = 0.5 on a
                // 1000 px view it is 400 px up.
                like.setTranslationY(-rise * t * 0.8f);
                // sin(t·π) runs 0 → 1 at t = 0.5 → 0, so the like swings out to one side and back.
                like.setTranslationX(sway * (float) Math.sin(t * Math.PI));
                like.setAlpha(1f - t);
                // Starts at 0.4, reaches full size at t = 0.15 (0.4 + 0.6), then stays at 1.
                float scale = Math.min(1f, 0.4f + t * 4);
                like.setScaleX(scale);
                like.setScaleY(scale);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Android also calls onAnimationEnd after cancel, so this runs for every like
                // cancelled by destroy.
                running.remove(animation);
                removeView(like);
            }
        });
        running.add(animator);
        animator.start();
    }

    public void destroy() {
        // Iterates a copy because each cancel triggers the end listener, which removes from
        // running during the loop.
        for (Animator animator : new ArrayList<>(running)) {
            animator.cancel();
        }
        running.clear();
        removeAllViews();
    }
}
