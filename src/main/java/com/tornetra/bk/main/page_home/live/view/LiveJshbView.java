/*
 * Shows a countdown badge fed by getDelayTime for the room held in LiveClass. Each attach sends
 * the request. A 200 reply while attached with a positive time starts a timer over that many
 * seconds. Every tick makes the view visible, shows MM:SS and stores the remaining seconds in the
 * room data's time field. Finishing, cancelling, a non-positive time, a failed request and
 * detaching all stop the timer and hide the view.
 */
package com.tornetra.bk.main.page_home.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.main.page_home.live.bean.LiveDelTime;
import com.tornetra.bk.main.page_home.live.tools.LiveClass;
import com.tornetra.bk.tools.time.CountDownTimerSupport;
import com.tornetra.bk.tools.time.OnCountDownTimerListener;

public class LiveJshbView extends BaseXViewGroup {
    private TextView jshb_txt;

    public LiveJshbView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    public LiveJshbView(Context context) {
        super(context);
    }

    public LiveJshbView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveJshbView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_jshb;
    }



    @Override
    public void iniView() {
        super.iniView();

        jshb_txt = findViewById(R.id.jshb_txt);
        // The view starts hidden, and the first timer tick is what shows it.
        setVisibility(GONE);

    }

    public void startTime() {
        // Without room data there is no room to ask.
        if (LiveClass.getInstance().getData() != null)
            getDelayTime();
    }

    private CountDownTimerSupport timeCount;
    /**
     * Seconds from the last reply, used as-is; unlike LiveJsfdView, one is not subtracted before
     * counting.
     */
    private long max_time;

    private void startIn() {
        if (max_time > 0) {
            if (timeCount != null)
                timeCount.stop();

            // Example: a reply time of 90 builds a 90000 ms timer ticking every 1000 ms, shown as
            // 01:30 with 90 s left.
            timeCount = new CountDownTimerSupport((max_time * 1000), 1000);
            timeCount.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Visibility is set on each tick rather than at start, so the badge appears
                    // only once the timer reports.
                    setVisibility(VISIBLE);
                    jshb_txt.setText(formatTime(millisUntilFinished / 1000));
                    if(LiveClass.getInstance().getData()!=null)
                    LiveClass.getInstance().getData().time=(millisUntilFinished / 1000);

                }

                // Finishing hides the badge but leaves the last stored time in the room data.
                @Override
                public void onFinish() {

                    setVisibility(GONE);
                }

                @Override
                public void onCancel() {

                    setVisibility(GONE);
                }
            });
            timeCount.start();
        } else {
            if (timeCount != null)
                timeCount.stop();

            setVisibility(GONE);

        }


    }

    /**
     * Same MM:SS formatting as LiveJsfdView: 7200 gives hour 2 and remainder 0, so 120:00, and 59
     * gives 00:59.
     */
    public String formatTime(long times) {
        long second, minute, hour;
        hour = times / 3600;
        second = times % 3600;
        minute = second / 60;
        second = second % 60;
        if (hour != 0)
            minute = hour * 60 + minute;
        String m = minute < 10 ? "0" + minute : "" + minute;
        String s = second < 10 ? "0" + second : "" + second;
        return m + ":" + s;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.e("3333", "已经开启");
        startTime();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.e("3333", "已经关闭");
        // Detaching stops the timer and hides the view but does not reset the room data's time.
        if (timeCount != null)
            timeCount.stop();
        setVisibility(GONE);
    }


    private void getDelayTime() {
        // Needs LiveClass room data, which startTime checks for first.
        CommonApi.getDelayTime(LiveClass.getInstance().getData().id).submit(new RequestBack<ResponseData<LiveDelTime>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<LiveDelTime> response) {


                // A non-200 code, a non-positive time, a failed request or a detached view all leave
                // the badge hidden with no timer.
                if (response.getCode() == 200 && isAttachedToWindow()) {
                    // The reply's time in seconds sets the length of the countdown.
                    max_time = response.getContent().time;
                    if (max_time <= 0) {
                        if (timeCount != null)
                            timeCount.stop();
                        setVisibility(GONE);
                    } else
                        startIn();

                } else {
                    if (timeCount != null)
                        timeCount.stop();
                    setVisibility(GONE);
                }


            }

            @Override
            public void onFailed(ERR err) {
                if (timeCount != null)
                    timeCount.stop();
                setVisibility(GONE);
            }
        });


    }
}
