package com.tornetra.bk.bean.hunt_bean;

/**
 * A tab of the search ranking; isChack marks the tab shown.
 */
public class HuntBangTitleBean {
    public String title;
    public int type;
    public boolean isChack;

    public HuntBangTitleBean(String title, int type) {
        this.title = title;
        this.type = type;
    }
}
