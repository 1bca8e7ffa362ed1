package com.tornetra.bk.main.page_home.home.bean;

/**
 * A shortcut of the home grid; targetType and url go to SkipTools.skipNotif.
 */
public class HomeEntry {
    public String name;
    public String img;
    public int targetType;
    public String url;
}
