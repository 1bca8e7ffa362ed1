/*
 * Serializable room record with public fields for the host, stream URLs, IM group and signature,
 * counters, cover images and timing values.
 */
package com.tornetra.bk.main.page_home.live.bean;

import java.io.Serializable;

public class VideoDelBean implements Serializable {
    public int uid;
    public String bg_img;
    public String integral;
    public String user_nickname;
    public int anchor_id;
    public LiveUrl url;
    public long fudai_status;//1:有福袋;2:没有福袋
    public String goods_title;
    public String real_name;
    public int status;
    public String im_group;
    public String delay_time;
    public int give_like_num;
    public int is_live;
    public String room_cover;//房间封面图
    public String online;//在线人数
    public String robot;
    public String id;
    public String anchor_name;
    public String cover;
    public String title;
    public long time;
    public String avatar;
    public boolean show_real_name;
    public boolean is_set_nickname;
    public String preset_start_time;
    public int im_appid;
    public String im_sig;
    /**
     * LiveFdPop.setTime reads this field as remaining seconds: a value above zero shows its
     * countdown, and zero or less shows its button instead.
     */
    public long fudai_sytime;
}
