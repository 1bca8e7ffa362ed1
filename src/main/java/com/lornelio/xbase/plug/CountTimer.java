/*
 * Keeps at most one CountDownTimer, so a new countdown never runs alongside the old one.
 */
package com.lornelio.xbase.plug;

import android.os.CountDownTimer;

/**
 * Countdown on the main thread; starting again replaces the running one.
 */
public class CountTimer {
    private CountDownTimer timer;

    public void startCountTimer(long millisInFuture, long countDownInterval, TimerListener listener) {
        // Cancels the previous timer first, so its remaining ticks and its finish are not
        // delivered.
        stopCountTimer();
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        };
        timer.start();
    }

    public void stopCountTimer() {
        if (timer != null) {
            timer.cancel();
            // Clearing the field turns a second stop into a no-op.
            timer = null;
        }
    }

    public interface TimerListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
