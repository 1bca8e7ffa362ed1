package com.hezong.live.bean;

/**
 * One message of the room's chat group. Room events carry a code (24 online count, 25 mute of one
 * user, 32 goods pushed, 35 mute of the whole room with data "1"/"0", 39 red-packet countdown, 40
 * red-packet rain, 41 goods list changed, 48 cover, 50 lucky bag); messages from viewers carry a
 * businessID instead (liveRoomText chat, liveRoomLike gift, liveRoomShopping).
 */
public class IMMsgBean<T> {
    public int code;
    public String businessID;
    public T data;
    public String sender;
    public String nick_name;
}
