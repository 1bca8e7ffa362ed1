package com.hezong.live.bean;

/**
 * A grabbed red packet: the amount won, as text.
 */
public class RedInfo {
    public String amount;
}
