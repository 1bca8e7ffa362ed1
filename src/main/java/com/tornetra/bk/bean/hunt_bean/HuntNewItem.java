package com.tornetra.bk.bean.hunt_bean;

/**
 * A suggestion row; highLight is HTML.
 */
public class HuntNewItem extends HuntNewRootBean {
    public String highLight;
}
