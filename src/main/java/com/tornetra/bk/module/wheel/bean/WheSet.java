/*
 * Holds the wheel page's title, under, turntable and upper image addresses, plus the setting id
 * and draw id.
 */
package com.tornetra.bk.module.wheel.bean;

/**
 * 设置
 */

public class WheSet {
    public String title_img;
    public String under_img;
    public int id;
    public String turntable_img;
    public int draw_id;
    public int channel;//页面位置
    public String upper_img;
}
