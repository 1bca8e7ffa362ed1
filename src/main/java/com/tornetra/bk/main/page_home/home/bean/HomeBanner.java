package com.tornetra.bk.main.page_home.home.bean;

import java.io.Serializable;

/**
 * An advert picture. target_type: 1 or 4 web page (url), 2 goods detail (goods_id), 3 goods list
 * (url holds GoodsWords JSON), 5 native page (url, params).
 */
public class HomeBanner implements Serializable {
    public String name;
    public String img;
    public String goods_id;
    public int target_type;
    public String url;
    public String params;
}
