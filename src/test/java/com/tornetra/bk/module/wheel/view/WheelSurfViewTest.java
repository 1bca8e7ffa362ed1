/*
 * Tests WheelSurfView on its own, with native graphics so that pixels the view draws can be read
 * back. setUp places the view in an activity, takes its first child as the start button, and
 * installs a listener that records the button passed to rotateBefore and the position passed to
 * rotateEnd. The synthetic turntable paints each of its eight parts in a distinct colour.
 * colourUnderPointer samples one pixel near the top centre to tell which part is under the
 * pointer.
 */
package com.tornetra.bk.module.wheel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.tornetra.bk.module.wheel.listener.RotateListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WheelSurfViewTest {
    /**
     * These are the parts of the test turntable; each spans 360 / 8 = 45 degrees.
     */
    private static final int PARTS = 8;
    /**
     * This is the side, in pixels, of both the turntable bitmap and the laid-out view.
     */
    private static final int SIZE = 400;

    private WheelSurfView wheel;
    private ImageView startButton;
    private ImageView pressed;
    /**
     * The value stays at -1 until rotateEnd reports a position.
     */
    private int endedAt = -1;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        wheel = new WheelSurfView(activity);
        activity.setContentView(wheel);
        startButton = (ImageView) wheel.getChildAt(0);
        wheel.setRotateListener(new RotateListener() {
            @Override
            public void rotating(ValueAnimator valueAnimator) {
            }

            @Override
            public void rotateEnd(int position, String winning) {
                endedAt = position;
            }

            @Override
            public void rotateBefore(ImageView startBtn) {
                pressed = startBtn;
            }
        });
    }

    /**
     * Turntable whose part k (clockwise from the top) is painted in colour k.
     */
    private static Bitmap turntable() {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        float step = 360f / PARTS;
        for (int k = 1; k <= PARTS; k++) {
            paint.setColor(colour(k));
            // The arc for part 1 starts at -90 - 22.5 = -112.5 degrees and sweeps 45, so it is
            // centred on the top. Each later part starts 45 degrees further clockwise.
            canvas.drawArc(new RectF(0, 0, SIZE, SIZE), -90 + (k - 1) * step - step / 2, step, true, paint);
        }
        return bitmap;
    }

    private static int colour(int part) {
        // Red rises and green falls by 30 per part, so all eight colours differ; for example, part
        // 8 is rgb(240, 15, 100).
        return Color.rgb(part * 30, 255 - part * 30, 100);
    }

    private int colourUnderPointer() {
        // The view is measured and laid out at exactly SIZE so that its drawing fills the whole
        // bitmap.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, SIZE, SIZE);
        Bitmap shot = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        wheel.draw(new Canvas(shot));
        // The sample is taken at x 200, y 20: on the centre line, 20 pixels below the top edge,
        // inside whichever part sits at the top.
        return shot.getPixel(SIZE / 2, 20);
    }

    @Test
    public void spinsToTheGivenResultAndReportsIt() {
        wheel.setConfig(new WheelSurfView.Builder().setmType(2).setmTypeNum(PARTS).setmMinTimes(4)
                .setmVarTime(130).setmMainImgRes(turntable()).build());
        // Before any spin, part 1 is at the top.
        assertEquals(colour(1), colourUnderPointer());

        startButton.performClick();
        // With a turntable set, the click reaches rotateBefore carrying the start button itself.
        assertSame(startButton, pressed);

        wheel.startRotate(3);
        // Ten seconds of main-thread time lets the rotation animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertEquals(3, endedAt);
        // WheelActivity passes parts + 1 - award, so position 3 of 8 is award 6.
        assertEquals(colour(6), colourUnderPointer());
    }

    @Test
    public void startButtonDoesNothingBeforeTheTurntableArrives() {
        startButton.performClick();
        // Without setConfig the click never reaches rotateBefore, so pressed stays null.
        assertNull(pressed);
    }
}
