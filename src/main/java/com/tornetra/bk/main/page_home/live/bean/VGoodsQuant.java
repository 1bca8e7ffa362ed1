/*
 * Serializable holder linking a goods id and room id to quantity text and a buy flag.
 */
package com.tornetra.bk.main.page_home.live.bean;

import java.io.Serializable;

public class VGoodsQuant implements Serializable {
    public String goodsId;//商品ID
    public String liveRoomId;//直播间ID
    public String quantity;
    public int buy;//是否已抢购

}
