/*
 * Public holder of a list of HomeBanner entries and a list of HomeUnit entries.
 */
package com.tornetra.bk.bean.common;

import com.tornetra.bk.main.page_home.home.bean.HomeBanner;

import java.util.List;

public class NewBrandBean {
    public List<HomeBanner> banner;
    public List<HomeUnit> list;
}
