package com.tornetra.bk.main.page_min.min.bean;

/**
 * A menu cell of the mine tab: icon is a drawable resource.
 */
public class MenuItem {
    public int id;
    public int icon;
    public String menuName;

    public MenuItem(int id, int icon, String menuName) {
        this.id = id;
        this.icon = icon;
        this.menuName = menuName;
    }
}
