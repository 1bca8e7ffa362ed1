package com.tornetra.bk.module.wheel.quee;

//首页中奖滚动
public class MqrqussList {

    //用户名字
    public String user_name;
    //商品名字
    public String award_name;
}
