package com.tornetra.bk.bean.common;

import java.util.List;

/**
 * Tracking of one order (物流跟踪): carrier, waybill number and its steps, newest first; empty until the order is shipped.
 */
public class OrderLogistics {
    public String expressName;
    public String expressNumber;
    public List<Step> list;

    public static class Step {
        public String time;
        public String context;
    }
}
