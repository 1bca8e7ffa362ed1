package com.tornetra.bk.module.wheel.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tornetra.bk.module.wheel.listener.RotateListener;

/**
 * Prize wheel. The turntable bitmap (awards already painted on it, part 1 centred under the
 * pointer at the top, parts numbered clockwise) turns about its centre; the start button with the
 * pointer sits in the middle. startRotate(p) spins clockwise at least mMinTimes turns and stops p
 * parts further on, so award parts + 1 - p ends under the pointer (WheelActivity.getPosition).
 */
public class WheelSurfView extends FrameLayout {

    private final ImageView goImg;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF wheelRect = new RectF();
    private RotateListener rotateListener;
    private Builder config;
    private ValueAnimator animator;
    /**
     * Current clockwise turn of the wheel in degrees, kept below 360 between spins.
     */
    private float angle = 0;

    public WheelSurfView(Context context) {
        this(context, null);
    }

    public WheelSurfView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelSurfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        goImg = new ImageView(context);
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        goImg.setImageBitmap(goBitmap(size));
        addView(goImg, new LayoutParams(size, size, Gravity.CENTER));
        goImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to spin before the turntable has arrived, and one spin at a time.
                if (config == null || isRotating() || rotateListener == null) {
                    return;
                }
                rotateListener.rotateBefore(goImg);
            }
        });
    }

    public void setRotateListener(RotateListener rotateListener) {
        this.rotateListener = rotateListener;
    }

    /**
     * Takes a new turntable. The wheel keeps its current angle, so a reload does not make it jump.
     */
    public void setConfig(Builder builder) {
        this.config = builder;
        invalidate();
    }

    private boolean isRotating() {
        return animator != null && animator.isRunning();
    }

    public void startRotate(final int position) {
        if (config == null || config.mTypeNum < 1 || isRotating()) {
            return;
        }
        float step = 360f / config.mTypeNum;
        float from = angle % 360;
        float to = 360f * Math.max(config.mMinTimes, 1) + (position % config.mTypeNum) * step;
        // mVarTime is the time the wheel takes per part passed.
        long duration = (long) ((to - from) / step * Math.max(config.mVarTime, 1));
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                angle = (Float) valueAnimator.getAnimatedValue();
                invalidate();
                if (rotateListener != null) {
                    rotateListener.rotating(valueAnimator);
                }
            }
        });
        final float end = to;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                angle = end % 360;
                invalidate();
                if (rotateListener != null) {
                    rotateListener.rotateEnd(position, "");
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (config == null || config.mMainImgRes == null) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        wheelRect.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        canvas.save();
        canvas.rotate(angle, cx, cy);
        canvas.drawBitmap(config.mMainImgRes, null, wheelRect, paint);
        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    /**
     * Red start button with the pointer at the top and the label "抽奖".
     */
    private static Bitmap goBitmap(int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.parseColor("#E8392E"));
        float r = size * 0.34f;
        Path pointer = new Path();
        pointer.moveTo(size / 2f, 0);
        pointer.lineTo(size / 2f - r * 0.45f, size / 2f - r * 0.8f);
        pointer.lineTo(size / 2f + r * 0.45f, size / 2f - r * 0.8f);
        pointer.close();
        canvas.drawPath(pointer, p);
        canvas.drawCircle(size / 2f, size / 2f, r, p);
        p.setColor(Color.WHITE);
        p.setTextSize(r * 0.6f);
        p.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("抽奖", size / 2f, size / 2f - (p.descent() + p.ascent()) / 2, p);
        return bitmap;
    }

    /**
     * Wheel settings: mType 2 is a turntable drawn from mMainImgRes, mTypeNum the number of parts,
     * mMinTimes the full turns before stopping, mVarTime the milliseconds per part passed.
     */
    public static class Builder {
        private int mType;
        private int mTypeNum;
        private int mMinTimes;
        private int mVarTime;
        private Bitmap mMainImgRes;

        public Builder setmType(int mType) {
            this.mType = mType;
            return this;
        }

        public Builder setmTypeNum(int mTypeNum) {
            this.mTypeNum = mTypeNum;
            return this;
        }

        public Builder setmMinTimes(int mMinTimes) {
            this.mMinTimes = mMinTimes;
            return this;
        }

        public Builder setmVarTime(int mVarTime) {
            this.mVarTime = mVarTime;
            return this;
        }

        public Builder setmMainImgRes(Bitmap mMainImgRes) {
            this.mMainImgRes = mMainImgRes;
            return this;
        }

        public Builder build() {
            return this;
        }
    }
}
