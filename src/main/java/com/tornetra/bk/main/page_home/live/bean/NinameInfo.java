/*
 * Holds an im_appId string and whether a nickname is set.
 */
package com.tornetra.bk.main.page_home.live.bean;

public class NinameInfo {

    public String im_appId;
    public boolean is_set_nickname;
}
