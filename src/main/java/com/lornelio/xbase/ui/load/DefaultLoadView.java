/*
 * Covers a page with a white overlay that switches between a centred spinner, a retry message and
 * being hidden. The caller drives it through showLoad, showFaill and showData, and learns of retry
 * taps through an ILoadRefresh.
 */
package com.lornelio.xbase.ui.load;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading state over a page: a spinner while loading, a tap-to-retry message on failure, and
 * nothing (gone) once the data is shown.
 */
public class DefaultLoadView extends FrameLayout {
    private final ProgressBar progress;
    private final TextView failText;
    private ILoadRefresh loadRefresh;

    public DefaultLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        // Clickable so touches on the overlay are consumed and do not reach the page underneath.
        setClickable(true);
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        failText = new TextView(context);
        failText.setText("加载失败，点击重试");
        failText.setOnClickListener(v -> {
            // With no listener set the tap does nothing, and the view stays on the failure message
            // until the caller switches it.
            if (loadRefresh != null) loadRefresh.onRefresh();
        });
        addView(failText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts in the loading state, so the page stays covered until showData or showFaill is
        // called.
        showLoad();
    }

    public void setLoadRefresh(ILoadRefresh loadRefresh) {
        this.loadRefresh = loadRefresh;
    }

    public void showLoad() {
        setVisibility(VISIBLE);
        progress.setVisibility(VISIBLE);
        failText.setVisibility(GONE);
    }

    public void showData() {
        setVisibility(GONE);
    }

    public void showFaill() {
        setVisibility(VISIBLE);
        progress.setVisibility(GONE);
        failText.setVisibility(VISIBLE);
    }
}
