/*
 * Turns a count of seconds into three two-digit fields. The caller supplies the seconds on each
 * call, and the view keeps no timer of its own.
 */
package com.tornetra.bk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;

/**
 * Flash-sale countdown shown as hours, minutes and seconds.
 */
public class SeckillTimeView extends BaseXViewGroup {
    public SeckillTimeView(Context context) {
        super(context);
    }

    public SeckillTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeckillTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SeckillTimeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private TextView seckill_hour;
    private TextView seckill_minute;
    private TextView seckill_second;

    @Override
    protected int getLayoutId() {
        return R.layout.view_seckill_time;
    }

    /**
     * The text views are looked up here, so show must not be called before iniView has run.
     */
    @Override
    public void iniView() {
        super.iniView();
        seckill_hour = findViewById(R.id.seckill_hour);
        seckill_minute = findViewById(R.id.seckill_minute);
        seckill_second = findViewById(R.id.seckill_second);
    }

    /**
     * seconds left; -1 (any negative value) means there is no countdown and shows 00:00:00.
     */
    public void show(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // Hours are capped at 99 so they fit two digits: 90061 s shows 25:01:01, and 400000 s
        // shows 99:06:40, keeping the true minutes and seconds.
        seckill_hour.setText(two(Math.min(seconds / 3600, 99)));
        seckill_minute.setText(two(seconds % 3600 / 60));
        seckill_second.setText(two(seconds % 60));
    }

    private static String two(long value) {
        // Pads single digits with a leading zero, so 7 becomes "07".
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
