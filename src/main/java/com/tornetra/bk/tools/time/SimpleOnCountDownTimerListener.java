/*
 * Gives all three listener callbacks empty bodies, so subclasses override only those they need.
 */
package com.tornetra.bk.tools.time;

public abstract class SimpleOnCountDownTimerListener implements OnCountDownTimerListener {

    @Override
    public void onTick(long remainTime) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onCancel() {

    }

}
