/*
 * Plain record of one message: business id, text, sender names, creation time, admin flag and id.
 */
package com.tornetra.bk.main.page_home.live.bean;

public class MsgHttpInfo {
    public String businessID;
    public String message;
    public String user_nickname;
    public String real_name;
    public String created_at;
    public boolean is_admin;
    public int id;
}
