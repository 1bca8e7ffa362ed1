/*
 * Holds one top-grid entry: its title, image resource id, badge count and the badge view that
 * MinTopAdapter binds to the cell.
 */
package com.tornetra.bk.main.page_min.min.bean;

import com.lornelio.xbase.badge.QBadgeView;

/**
 * param  标题 图片资源 数量
 */
public class MinTopBean {
    public String title;
    public int imgName;
    /**
     * Not set by either constructor, so it is 0 until a caller assigns it.
     */
    public int number;
    public QBadgeView qBadgeView;

    /**
     * The no-argument constructor leaves qBadgeView null, and MinTopAdapter.convert calls methods
     * on it, so beans meant for that adapter should come from this constructor.
     */
    public MinTopBean(String title, int imgName, QBadgeView qBadgeView) {
        this.title = title;
        this.imgName = imgName;
        this.qBadgeView = qBadgeView;
    }

    public MinTopBean() {
    }
}
