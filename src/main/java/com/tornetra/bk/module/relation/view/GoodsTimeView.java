/*
 * Countdown view that shows the days, hours, minutes and seconds left until an end time. setDate
 * computes the remaining milliseconds, fills four TextViews from the comma-separated output of
 * TimeTools.formatDuring, and starts a CountDownTimer that redraws them every second. When the
 * timer finishes it reports code 101 to the base class listener. iniView must have bound the four
 * text views before setDate is called, and the timer is cancelled whenever setDate runs again or
 * the view is detached.
 */
package com.tornetra.bk.module.relation.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.tools.TimeTools;

import java.util.Arrays;
import java.util.List;

public class GoodsTimeView extends BaseXViewGroup {

    private TextView view_time_day;
    private TextView view_time_hour;
    private TextView view_time_minute;
    private TextView view_time_second;

    public GoodsTimeView(Context context) {
        super(context);
    }

    public GoodsTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsTimeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_item_time;
    }

    @Override
    public void iniView() {
        super.iniView();
        view_time_day = findViewById(R.id.view_time_day);
        view_time_hour = findViewById(R.id.view_time_hour);
        view_time_minute = findViewById(R.id.view_time_minute);
        view_time_second = findViewById(R.id.view_time_second);
    }

    private CountDownTimer timer;

    /**
     * Any earlier timer is cancelled first, so only one countdown updates the fields.
     */
    public void setDate(long now, long endTime) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        long millisInFuture = endTime - now;
        String timeTotal = TimeTools.formatDuring(millisInFuture);
        // formatDuring must yield at least four comma-separated parts in day, hour, minute, second
        // order; fewer makes the get calls throw.
        List<String> unitList = Arrays.asList(timeTotal.split(","));
        view_time_day.setText(unitList.get(0));
        view_time_hour.setText(unitList.get(1));
        view_time_minute.setText(unitList.get(2));
        view_time_second.setText(unitList.get(3));

        // 每1000毫秒执行一次onTick()方法
        // 开始计时
        timer = new CountDownTimer(millisInFuture - 1000, 1000) {
            // The timer covers one second less than the remaining time because the full value was
            // already drawn above. Each tick redraws all four fields from the time left.
            @Override
            public void onTick(long millisUntilFinished) {
                String timeTotal = TimeTools.formatDuring(millisUntilFinished);
                List<String> unitList = Arrays.asList(timeTotal.split(","));
                view_time_day.setText(unitList.get(0));
                view_time_hour.setText(unitList.get(1));
                view_time_minute.setText(unitList.get(2));
                view_time_second.setText(unitList.get(3));
            }

            @Override
            public void onFinish() {
                // Code 101 tells the listener the countdown has ended; the timer is then
                // cancelled.
                getListener().onCallback(101);
                cancel();
            }
        };
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
