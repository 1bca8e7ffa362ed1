package com.tornetra.bk.bean.user;

/**
 * The user's asset totals as shown: balance, points and red packets as text, coupon a count.
 */
public class AssetsBean {
    public int coupon;
    public String balance;
    public String point;
    public String hongbao;
}
