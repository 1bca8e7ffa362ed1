/*
 * Serializable holder for a stream name and its rtmp, udp, flv and hls play addresses.
 */
package com.tornetra.bk.main.page_home.live.bean;

import java.io.Serializable;

public class LiveUrl implements Serializable {
    public String play_rtmp;
    public String play_udp;
    public String play_flv;
    public String play_hls;
    public String stream_name;

}
