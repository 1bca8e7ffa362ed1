package com.tornetra.bk.main.page_home.goods_list.bean;

import com.tornetra.bk.main.page_home.home.bean.HomeBanner;

/**
 * The adverts of a goods list column (ad/index with the column's page_name).
 */
public class GoodsTopBean {
    public HomeBanner specialPoster;
}
