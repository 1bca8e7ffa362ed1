package com.tornetra.bk.bean.common;

/**
 * The order created for buying a red packet.
 */
public class TgqPayBean {
    public String order_id;
    public String order_number;
    public double order_amount;
}
