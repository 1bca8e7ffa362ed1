/*
 * Plain chat-message record: a type code, text, goods name, sender names and owner role.
 */
package com.tornetra.bk.main.page_home.live.bean;

public class XMsgBean {
    public int type;//  类型 1：用户加入，2：提示语，3：用户关注，4：分享，5：送礼，6：点赞，7：退出
    public String msg;
    public String goods_name;
    public String nick_name;
    public String real_name;
    public int owner;//直播员 1：普通用户 2:管理员
}
