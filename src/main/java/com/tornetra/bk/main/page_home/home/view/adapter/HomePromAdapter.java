package com.tornetra.bk.main.page_home.home.view.adapter;

import com.tornetra.bk.main.page_home.home.bean.HomeBanner;

import java.util.List;

/**
 * Floor pictures of the home page (middle_diy).
 */
public class HomePromAdapter extends HomeWdowAdapter {

    public HomePromAdapter(List<HomeBanner> data) {
        super(data);
    }
}
