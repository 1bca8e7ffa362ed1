/*
 * Draws a count badge into the target view's overlay instead of adding a child view, so the
 * target's own layout is left untouched. bindTarget puts the drawable into the target's overlay
 * and re-places it on every layout change. setBadgeNumber and setGravityOffset both go through
 * place, which sizes the pill from the text and invalidates the target so draw runs again.
 */
package com.lornelio.xbase.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Red count badge drawn over the top-right corner of a target view; a number of 0 or less hides
 * it, numbers above 99 show as "99+".
 */
public class QBadgeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View targetView;
    private int number;
    private float offsetX;
    private float offsetY;
    /**
     * Shares the view's paint, whose text size and centered alignment the constructor sets; alpha
     * and color-filter requests are ignored.
     */
    private final Drawable badge = new Drawable() {
        @Override
        public void draw(Canvas canvas) {
            // Zero or a negative count hides the badge by drawing nothing, while its bounds stay
            // where place put them.
            if (number <= 0) return;
            RectF rect = new RectF(getBounds());
            paint.setColor(Color.rgb(0xF4, 0x33, 0x3C));
            // A corner radius of half the height makes a pill, or a circle when the width equals
            // the height.
            canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, paint);
            paint.setColor(Color.WHITE);
            // Moves the baseline by half of ascent plus descent (ascent is negative), which
            // centers the glyphs vertically on the rect's middle.
            canvas.drawText(getText(), rect.centerX(), rect.centerY() - (paint.descent() + paint.ascent()) / 2, paint);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    };

    public QBadgeView(Context context) {
        super(context);
        // 10 sp, so the text follows the user's font-size setting.
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public View getTargetView() {
        return targetView;
    }

    /** Moves the badge in from the target's right and down from its top. */
    public void setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        // With isDpValue the offsets are multiplied by density; for example, 4 dp at density 3
        // gives 12 px.
        float scale = isDpValue ? getResources().getDisplayMetrics().density : 1;
        this.offsetX = offsetX * scale;
        this.offsetY = offsetY * scale;
        place();
    }

    public void bindTarget(View target) {
        if (targetView != null) {
            targetView.getOverlay().remove(badge);
        }
        targetView = target;
        target.getOverlay().add(badge);
        // place reads the target's width, so the badge is repositioned after each layout pass.
        target.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> place());
        place();
    }

    public void setBadgeNumber(int number) {
        this.number = number;
        place();
    }

    private String getText() {
        return number > 99 ? "99+" : String.valueOf(number);
    }

    private void place() {
        if (targetView == null) return;
        float density = getResources().getDisplayMetrics().density;
        int height = (int) (16 * density);
        // The width is the text width plus 8 dp of padding, but never less than the height, so one
        // digit gives a circle and "99+" a wider pill; at density 2 the height is 32 px.
        int width = Math.max(height, (int) (paint.measureText(getText()) + 8 * density));
        // The right edge sits offsetX in from the target's right and the top sits offsetY down
        // from its top, in the target's own coordinates, which overlay drawables use.
        int right = (int) (targetView.getWidth() - offsetX);
        int top = (int) offsetY;
        badge.setBounds(right - width, top, right, top + height);
        targetView.invalidate();
    }
}
