/*
 * The row's content is moved with scrollTo, and the hidden width is the sum of the widths of every
 * child after the first. onInterceptTouchEvent takes a mostly horizontal drag away from the
 * children once it passes the touch slop. onTouchEvent then scrolls by each move, clamped between
 * 0 and the hidden width. On release it calls scrollAuto, whose Scroller animation computeScroll
 * applies frame by frame. downX, lastX and dragging are shared by the two touch handlers.
 */
package com.tornetra.bk.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * A swipe-to-reveal row: the first child fills the width, the other children wait beyond the
 * right edge (e.g. a delete button) and slide in when the row is dragged to the left.
 */
public class SwipeLinearLayout extends LinearLayout {

    /** scrollAuto direction that opens the row. */
    public static final int OPEN = 0;
    /** scrollAuto direction that scrolls the row back closed. */
    public static final int CLOSE = 1;

    /**
     * scroller runs the 200 ms settle animation; touchSlop is the system distance a finger must
     * move before the move counts as a drag.
     */
    private final Scroller scroller;
    private final int touchSlop;
    /**
     * downX and downY mark where the gesture began; lastX is the previous move's x, so each move
     * scrolls by its own delta.
     */
    private float downX, downY, lastX;
    private boolean dragging;

    public SwipeLinearLayout(Context context) {
        this(context, null);
    }

    public SwipeLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Forced horizontal whatever the layout XML says, because onLayout places the children
        // side by side.
        setOrientation(HORIZONTAL);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // The first child is exactly as wide as the row; the other children may be at most
            // that wide and size themselves from their own layout width.
            int childWidthSpec = i == 0
                    ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0, lp.width);
            // Height is measured against the parent's spec, less the vertical padding.
            child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // Second pass: children set to match_parent height are measured again at the tallest
        // height, so the buttons fill the full row height.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getMeasuredHeight() != height && ((LayoutParams) child.getLayoutParams()).height == LayoutParams.MATCH_PARENT) {
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
        // The width is taken from the spec as is, so the row never widens to hold its hidden
        // children.
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are laid end to end from x 0, so everything after the first starts at the row's
        // right edge and stays off-screen until scrolled.
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    /** Width of the hidden part, the most the row can scroll. */
    private int getHiddenWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // With a slop of 24, a move of dx 30, dy 10 is taken here; dx 30, dy 40 is left to
                // the children and to a vertically scrolling parent.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    // Stops the parent from taking the rest of this gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down keeps later events coming here when no child has taken
                // the touch.
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left raises scrollX; lastX 300 and a new x of 280 add 20.
                int x = (int) (getScrollX() + lastX - ev.getX());
                // Clamps to the hidden width: with 160 hidden, 200 becomes 160 and -5 becomes 0.
                scrollTo(Math.max(0, Math.min(x, getHiddenWidth())), 0);
                lastX = ev.getX();
                dragging = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // With 160 hidden the midpoint is 80: a scrollX of 90 opens the row and 80
                    // closes it.
                    scrollAuto(getScrollX() > getHiddenWidth() / 2 ? OPEN : CLOSE);
                    dragging = false;
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Slides the row open (OPEN, 0) or back closed (CLOSE, 1).
     */
    public void scrollAuto(int direction) {
        // Any value other than CLOSE opens the row.
        int target = direction == CLOSE ? 0 : getHiddenWidth();
        // Animates from the current offset to the target over 200 ms.
        scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, 200);
        // Invalidating triggers a redraw, and the redraw calls computeScroll.
        invalidate();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset stays true while the animation runs; postInvalidate asks for the
        // next frame until it ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }
}
