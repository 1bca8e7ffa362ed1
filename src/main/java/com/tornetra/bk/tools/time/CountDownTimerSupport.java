package com.tornetra.bk.tools.time;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown on the main thread that can be paused and resumed. onTick gets the milliseconds
 * left, first right at start and then every interval; stop ends a running or paused countdown
 * with onCancel, reaching zero ends it with onFinish.
 */
public class CountDownTimerSupport implements ITimerSupport {

    private final long millisInFuture;
    private final long countDownInterval;
    private long millisUntilFinished;
    private long endTime;
    private TimerState timerState = TimerState.FINISH;
    private OnCountDownTimerListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            millisUntilFinished = endTime - SystemClock.elapsedRealtime();
            if (millisUntilFinished <= 0) {
                millisUntilFinished = 0;
                timerState = TimerState.FINISH;
                if (listener != null) {
                    listener.onFinish();
                }
                return;
            }
            if (listener != null) {
                listener.onTick(millisUntilFinished);
            }
            handler.postDelayed(this, Math.min(countDownInterval, millisUntilFinished));
        }
    };

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.millisUntilFinished = millisInFuture;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        this.listener = listener;
    }

    /**
     * Starts from the full time; does nothing while already counting.
     */
    @Override
    public void start() {
        if (timerState == TimerState.START) {
            return;
        }
        if (timerState == TimerState.FINISH) {
            millisUntilFinished = millisInFuture;
        }
        timerState = TimerState.START;
        endTime = SystemClock.elapsedRealtime() + millisUntilFinished;
        handler.post(tick);
    }

    @Override
    public void pause() {
        if (timerState != TimerState.START) {
            return;
        }
        handler.removeCallbacks(tick);
        millisUntilFinished = Math.max(0, endTime - SystemClock.elapsedRealtime());
        timerState = TimerState.PAUSE;
    }

    /**
     * Continues a paused countdown from where it stopped.
     */
    @Override
    public void resume() {
        if (timerState == TimerState.PAUSE) {
            start();
        }
    }

    @Override
    public void stop() {
        handler.removeCallbacks(tick);
        if (timerState == TimerState.FINISH) {
            return;
        }
        timerState = TimerState.FINISH;
        millisUntilFinished = millisInFuture;
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Back to the full time without any callback; the next start counts from the beginning.
     */
    @Override
    public void reset() {
        handler.removeCallbacks(tick);
        timerState = TimerState.FINISH;
        millisUntilFinished = millisInFuture;
    }
}
