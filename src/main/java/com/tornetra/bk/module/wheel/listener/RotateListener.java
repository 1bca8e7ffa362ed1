package com.tornetra.bk.module.wheel.listener;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * Called in order: rotateBefore, then rotating while the animation runs, then rotateEnd with the
 * result.
 */
public interface RotateListener {
    /**
     * 切换角度中
     * @param valueAnimator 角度动画
     */
    void rotating(ValueAnimator valueAnimator);

    /**
     * 切换角度结束
     * @param position 中奖位置
     */
    void rotateEnd(int position, String winning);

    /**
     * 切换角度之前
     * @param startBtn 开始按钮
     */
    void rotateBefore(ImageView startBtn);
}
