package com.tornetra.bk.main.page_min.switch_user.bean;

/**
 * A linked member account (user/multiple/members); current is 1 for the signed-in one.
 */
public class MemberItem {
    public String username;
    public String name;
    public int current;
}
