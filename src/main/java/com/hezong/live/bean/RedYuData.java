package com.hezong.live.bean;

/**
 * A red-packet rain (code 40). category 2 is a password packet, any other a plain one.
 */
public class RedYuData {
    public RedRain redRain;

    public static class RedRain {
        public String live_packet_id;
        public int category;
        public int type;
        public int count;
    }
}
