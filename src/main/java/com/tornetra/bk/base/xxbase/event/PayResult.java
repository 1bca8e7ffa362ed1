package com.tornetra.bk.base.xxbase.event;

/**
 * WeChat Pay result, posted on EventBus by the WeChat Pay callback. Status 1 means paid.
 */
public class PayResult {
    private final int status;

    public PayResult(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
