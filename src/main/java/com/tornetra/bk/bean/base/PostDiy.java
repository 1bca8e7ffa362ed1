/*
 * Serializable request fields: activity id and start time, keyword, custom zone id, plus index
 * (default 0) and size (default 30).
 */
package com.tornetra.bk.bean.base;

import java.io.Serializable;

public class PostDiy implements Serializable {
    //活动ID
    public int special_activity_id=0;
    //活动开始时间
    public String special_activity_start_time="";
    //搜索关键词
    public String keyWords="";
    //自定义专区ID
    public int specialDistrictId=0;
    public int index=0;
    public int size=30;
}
