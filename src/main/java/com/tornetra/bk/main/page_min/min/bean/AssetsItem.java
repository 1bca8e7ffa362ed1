/*
 * Holds one asset entry of the personal centre: an id, a display name and a display value string.
 */
package com.tornetra.bk.main.page_min.min.bean;

/**
 * 我的个人中心资产bean
 */
public class AssetsItem {
    public String menuName;  //名称
    public int id;  //唯一标识
    /**
     * value is display text shown as is by the adapter; MinTopView.setZcData overwrites it in
     * place.
     */
    public String value;   //值

    public AssetsItem(int id,String menuName, String value) {
        this.id = id;
        this.menuName = menuName;
        this.value = value;
    }
}
