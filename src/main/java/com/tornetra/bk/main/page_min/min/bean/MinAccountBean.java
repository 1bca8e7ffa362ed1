package com.tornetra.bk.main.page_min.min.bean;

/**
 * Account summary fields: money and intel are strings, while counts are ints.
 */
public class MinAccountBean {
    public int coupon;  //优惠券
    public String money; //余额
    public String intel;   //积分
    public int all_order;  //全部订单
    public int dfk_order; //待付款
    public int dsh_order; //待收货
    public int yqx_order;  //已取消
}
