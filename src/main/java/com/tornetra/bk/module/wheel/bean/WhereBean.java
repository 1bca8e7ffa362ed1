/*
 * Holds one wheel's full settings. These include its time fields, rule text and thresholds, and
 * its remaining draw count with display text. The page images sit in backdrop, each prize in the
 * award list, and each line of rule text in rule_ins.
 */
package com.tornetra.bk.module.wheel.bean;

import java.util.List;

/**
 * 大转盘设置
 */
public class WhereBean {

    public int times;
    public String rule_times;
    public WheSet backdrop;
    public int id;
    public int type;
    public String rule_sill;
    public String name;
    public int award_num;
    public int status;
    public String ins;
    public int residue_times;
    public String updae_time;
    public String create_time;
    public String start_time;
    public String residue_times_desc;
    public int rule_type;
    public String end_time;
    public List<WheAward> award;
    public List<WheString> rule_ins;
}
