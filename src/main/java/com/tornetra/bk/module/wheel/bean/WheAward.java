/*
 * Describes one wheel prize: its id, name, status, type, description, image, winning text, prize
 * quantity, stock, owning draw id and timestamps.
 */
package com.tornetra.bk.module.wheel.bean;

//主页中奖
public class WheAward {

    public int id;
    public String name;
    public int status;
    public int type;
    public String des;
    public int award;//奖品数量
    public String winning;
    public int draw_id;
    public String create_time;
    public String update_time;
    public String img;
    public int number;//奖品库存
}
