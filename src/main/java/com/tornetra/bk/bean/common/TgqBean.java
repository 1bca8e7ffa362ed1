package com.tornetra.bk.bean.common;

/**
 * The red packet that can be bought in advance. buy_status 0 = can be bought; the times are
 * "yyyy-MM-dd HH:mm:ss".
 */
public class TgqBean {
    public int id;
    public String name;
    public String remarks;
    public double money;
    public double buy_money;
    public String hongbao_start_time;
    public String hongbao_end_time;
    public int buy_status;
}
