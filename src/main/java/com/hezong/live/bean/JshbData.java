package com.hezong.live.bean;

/**
 * New red-packet countdown (code 39): seconds left and the delay.
 */
public class JshbData {
    public long time;
    public String delay_time;
}
