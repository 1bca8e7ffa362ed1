/*
 * Holds a single long time value in a public field.
 */
package com.tornetra.bk.main.page_home.live.bean;

public class LiveDelTime {
    public long time;
}
