package com.hezong.live.bean;

/**
 * Viewers now in the room (code 24).
 */
public class OnLine {
    public String online;
}
