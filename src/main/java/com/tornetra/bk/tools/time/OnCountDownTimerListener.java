/*
 * Callback contract: a tick carrying remaining time, plus finish and cancel notifications.
 */
package com.tornetra.bk.tools.time;

public interface OnCountDownTimerListener {

    void onTick(long remainTime);

    void onFinish();

    void onCancel();

}
