package com.tornetra.bk.module.means.bean;

/**
 * One row of an asset's records, or one coupon (amount = discount, time = end time).
 */
public class MeansItem {
    public String title;
    public String amount;
    public String time;
}
