package com.tornetra.bk.module.means.bean;

/**
 * One account's summary (amount), or the all-assets summary (hongbao, coupon).
 */
public class MeansTop {
    public String amount;
    public String hongbao;
    public int coupon;
}
