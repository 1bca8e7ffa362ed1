/*
 * Shows a countdown badge for the current room, driven by getFudaiTime with the room id from
 * LiveClass. A 200 reply with status 1 while attached makes the view visible and passes the data
 * to LiveFdPop. It then counts down the reply's times, writing the remaining seconds into the room
 * data and refreshing the popup each tick, and shows the ready text at zero. Any other reply, a
 * failed request or an exception calls stopTime, which zeroes the room's status and time, stops
 * the timer and hides popup and view.
 */
package com.tornetra.bk.main.page_home.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.main.page_home.live.bean.LiveFudaiBean;
import com.tornetra.bk.main.page_home.live.pop.LiveFdPop;
import com.tornetra.bk.main.page_home.live.tools.LiveClass;
import com.tornetra.bk.tools.NoDoubleClickListener;
import com.tornetra.bk.tools.OnAppListener;
import com.tornetra.bk.tools.time.CountDownTimerSupport;
import com.tornetra.bk.tools.time.OnCountDownTimerListener;

public class LiveJsfdView extends BaseXViewGroup {
    private TextView jsfd_txt;


    public LiveJsfdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    public LiveJsfdView(Context context) {
        super(context);
    }

    public LiveJsfdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveJsfdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_jsfd;
    }

    private LiveFdPop fdPop;
    private RelativeLayout jsfd_lyout;

    @Override
    public void iniView() {
        super.iniView();

        jsfd_txt = findViewById(R.id.jsfd_txt);
        jsfd_lyout = findViewById(R.id.jsfd_lyout);
        // The popup is created here because initListener uses it, so iniView has to run before
        // initListener.
        fdPop = new LiveFdPop(getContext());


        // The view stays hidden until getDelayTime receives a valid reply.
        setVisibility(GONE);


    }

    @Override
    protected void initListener() {
        super.initListener();
        jsfd_lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (fudaiBean != null || fdPop != null) {
                    // show is called only when the popup is not already showing.
                    if (!fdPop.isShowing()) {
                        fdPop.show();
                    }
                }
            }
        });
        // Any change callback from the popup requests the time again, restarting the countdown
        // from the server's value.
        fdPop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int cnt, Object... objects) {
                startTime();
            }
        });
    }

    /**
     * Last successful reply, checked by the click handler.
     */
    private LiveFudaiBean fudaiBean;

    public void startTime() {
        // Without room data there is no room to ask.
        if (LiveClass.getInstance().getData() != null)
            getDelayTime();
    }

    /**
     * Called on detach and on any bad or failed reply; it resets the room's status and remaining
     * seconds to 0 so the shared room data shows no running countdown.
     */
    public void stopTime() {
        if (LiveClass.getInstance().getData() != null) {
            LiveClass.getInstance().getData().fudai_status = 0;
            LiveClass.getInstance().getData().fudai_sytime = 0;
        }
        if (timeCount != null)
            timeCount.stop();
        if (fdPop != null) {
            fdPop.hide();
        }
        setVisibility(GONE);
    }

    private CountDownTimerSupport timeCount;
    /**
     * Seconds left as given by the reply; startIn lowers it by one before counting.
     */
    private long max_time;

    private void startIn() {

        if (max_time > 0) {
            if (timeCount != null)
                timeCount.stop();

            // Example: times 10 becomes 9, so the timer is built for 9000 ms with 1000 ms ticks,
            // and times 1 becomes 0 and gives a 0 ms timer.
            max_time = max_time - 1;
            timeCount = new CountDownTimerSupport((max_time * 1000), 1000);
            timeCount.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Each tick shows the whole seconds left, mirrors them into the room data and
                    // asks the popup to redraw its time.
                    jsfd_txt.setText(formatTime(millisUntilFinished / 1000));
                    if (LiveClass.getInstance().getData() != null)
                        LiveClass.getInstance().getData().fudai_sytime = (millisUntilFinished / 1000);

                    if (fdPop != null)
                        fdPop.setTime();
                }

                @Override
                public void onFinish() {
                    // Finish and cancel both zero the remaining time and switch the badge to the
                    // ready text.
                    LiveClass.getInstance().getData().fudai_sytime = 0;
                    if (fdPop != null)
                        fdPop.setTime();
                    jsfd_txt.setText("立即领取");


                }

                @Override
                public void onCancel() {
                    LiveClass.getInstance().getData().fudai_sytime = 0;
                    if (fdPop != null)
                        fdPop.setTime();
                    jsfd_txt.setText("立即领取");
                }
            });
            timeCount.start();
        } else {
            // A non-positive time skips the timer and goes straight to the finished state.
            if (timeCount != null)
                timeCount.stop();

            LiveClass.getInstance().getData().fudai_sytime = 0;
            if (fdPop != null)
                fdPop.setTime();
            jsfd_txt.setText("立即领取");

        }


    }

    /**
     * Formats seconds as MM:SS with hours folded into minutes. Example: 3725 gives hour 1 and
     * remainder 125, so minute 2 and second 5, then minute 62, returning 62:05; 65 gives 01:05.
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
        // Every attach sends a new request, so reattaching refreshes the countdown.
        startTime();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.e("3333", "已经关闭");
        // Detaching clears the shared status so no stale countdown is left in the room data.
        stopTime();
    }


    private void getDelayTime() {
        // Needs LiveClass room data, which startTime checks before calling.
        CommonApi.getFudaiTime(LiveClass.getInstance().getData().id).submit(new RequestBack<ResponseData<LiveFudaiBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<LiveFudaiBean> response) {

                try {
                    // A missing content or info throws here and is handled by the catch, which
                    // clears everything through stopTime.
                    LiveClass.getInstance().getData().fudai_status = response.getContent().info.status;

                    // The attached check drops replies that arrive after the view has left the
                    // window.
                    if (response.getCode() == 200 && response.getContent().info.status == 1 && isAttachedToWindow()) {

                        setVisibility(VISIBLE);
                        fudaiBean = response.getContent();
                        if (fdPop != null) {
                            fdPop.setData(fudaiBean);
                        }

                        max_time = fudaiBean.info.times;

                        // A time of 0 or less shows the ready text at once without starting a
                        // countdown.
                        if (max_time <= 0) {
                            if (timeCount != null)
                                timeCount.stop();
                            jsfd_txt.setText("立即领取");
                        } else
                            startIn();

                    } else {
                        stopTime();
                    }


                } catch (Exception e) {
                    stopTime();
                }
            }

            @Override
            public void onFailed(ERR err) {

                stopTime();
            }
        });


    }
}
