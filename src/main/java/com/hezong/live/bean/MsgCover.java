package com.hezong.live.bean;

/**
 * New room cover (code 48).
 */
public class MsgCover {
    public String room_cover;
}
