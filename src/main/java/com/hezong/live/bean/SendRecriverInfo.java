package com.hezong.live.bean;

/**
 * Data of a liveRoomLike (gift) message: the room group and the likes the gift is worth.
 */
public class SendRecriverInfo {
    public String groupID;
    public String likeNum;
}
