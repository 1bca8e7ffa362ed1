/*
 * Plain holder for one purchase request. Every value except the picture list is a string,
 * including price and quantity, so parse them before doing any arithmetic.
 */
package com.tornetra.bk.main.page_min.demand.bean;

import java.util.List;

/**
 * One of my purchase requests (user/info/myProposal).
 */
public class DemandItem {
    public String name;
    public String specification;
    public String manufacturer;
    public String price;
    public String quantity;
    public String leaveMessage;
    public String expirationTime;
    public String createTime;
    public List<String> picture;
}
