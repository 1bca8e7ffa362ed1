package com.tornetra.bk.main.page_home.apparatus_list.bean;

import com.tornetra.bk.bean.common.HomeUnit;

/**
 * Groups three HomeUnit blocks: the instruments activity, top banner and hot-sale sections.
 */
public class QixieInfo {
    public HomeUnit instrumentActive;  //器械活动
    public HomeUnit instrumentBanner;  //器械首页顶部banner轮播图
    public HomeUnit instrumentHotSale;
}
