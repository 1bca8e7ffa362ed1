/*
 * Measures the soft keyboard with a PopupWindow that has zero width, full height and
 * resize-for-keyboard mode, so its window shrinks when the keyboard opens. Each layout pass of its
 * empty content view calls onGlobalLayout, which reports the tallest visible bottom seen so far
 * minus the current one. Call setHeightListener to receive heights. init must run to show the
 * window, which happens once the activity's decor view is attached.
 */
package com.tornetra.bk.main.page_home.live.tools;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Measures the soft keyboard: an invisible full-height window that resizes above the keyboard
 * reports the height it lost (0 when the keyboard is hidden). It closes when the activity pauses.
 */
public class HeightProvider extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Receives the keyboard height in pixels.
     */
    public interface HeightListener {
        void onHeightChanged(int height);
    }

    private final Activity activity;
    private final View rootView;
    private HeightListener listener;
    /**
     * Largest visible-frame bottom seen so far. It starts at 0 and only grows, so it holds the
     * bottom with the keyboard closed.
     */
    private int heightMax;

    public HeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;
        rootView = new View(activity);
        setContentView(rootView);
        // Registered on the content view, so each layout of the popup (including its resize for
        // the keyboard) triggers a measurement.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        setBackgroundDrawable(new ColorDrawable(0));
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // ADJUST_RESIZE plus INPUT_METHOD_NEEDED make this window shrink above the keyboard
        // instead of staying full height.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    public HeightProvider init() {
        final View decorView = activity.getWindow().getDecorView();
        // Deferred with post because the decor view has no window token until attached, and
        // showAtLocation needs one. The isShowing check keeps repeated init calls from showing it
        // twice.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                if (!isShowing() && decorView.getWindowToken() != null && !activity.isFinishing()) {
                    showAtLocation(decorView, Gravity.NO_GRAVITY, 0, 0);
                }
            }
        });
        // Only LifecycleOwner activities get the automatic dismiss on pause.
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_PAUSE) {
                        // One-shot: after a pause the window stays dismissed until init is called
                        // again, which adds a new observer.
                        source.getLifecycle().removeObserver(this);
                        dismiss();
                    }
                }
            });
        }
        return this;
    }

    public void setHeightListener(HeightListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        // If the first layout happens with the keyboard already open, this bottom becomes
        // heightMax and 0 is reported until a taller frame is seen.
        if (rect.bottom > heightMax) {
            heightMax = rect.bottom;
        }
        if (listener != null) {
            // Example: closed bottom 2000, open bottom 1200 gives 800; closing again gives 0.
            listener.onHeightChanged(heightMax - rect.bottom);
        }
    }
}
