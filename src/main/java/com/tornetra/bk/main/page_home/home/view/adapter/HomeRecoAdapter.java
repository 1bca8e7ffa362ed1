/*
 * Adds nothing to HomeWdowAdapter: the constructor passes the list straight up, and binding is
 * left to the parent.
 */
package com.tornetra.bk.main.page_home.home.view.adapter;

import com.tornetra.bk.main.page_home.home.bean.HomeBanner;

import java.util.List;

/**
 * Recommended advert pictures, one per row.
 */
public class HomeRecoAdapter extends HomeWdowAdapter {

    public HomeRecoAdapter(List<HomeBanner> data) {
        super(data);
    }
}
