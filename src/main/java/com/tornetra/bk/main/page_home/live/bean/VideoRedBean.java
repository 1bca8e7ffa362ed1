/*
 * Holds a message, a RedInfo payload and a numeric fail code.
 */
package com.tornetra.bk.main.page_home.live.bean;

import com.hezong.live.bean.RedInfo;

public class VideoRedBean {

    public String msg;
    public RedInfo info;
    public int fail_code;
}
