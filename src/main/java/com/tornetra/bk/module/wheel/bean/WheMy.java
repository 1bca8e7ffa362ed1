/*
 * One entry in the user's prize list, as rendered row by row by WheePopAdapter.
 */
package com.tornetra.bk.module.wheel.bean;

//弹出列表
public class WheMy {
    public String img;
    public String name;
    public String sys_des;
    public int type;
    public String get_time;
}
