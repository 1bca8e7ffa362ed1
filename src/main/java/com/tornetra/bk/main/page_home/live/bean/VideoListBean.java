/*
 * Serializable summary of one listed video: host name, ids, live flag, title, play url, online
 * count, start time, cover and avatar.
 */
package com.tornetra.bk.main.page_home.live.bean;

import java.io.Serializable;

public class VideoListBean implements Serializable {

    public String anchor_name;
    public String create_time;
    public String duration;
    public String id;
    public int is_live;
    public String room_id;
    public String title;
    public String url;
    public String online;
    public String preset_start_time;
    public String cover;
    public String avatar;
}
