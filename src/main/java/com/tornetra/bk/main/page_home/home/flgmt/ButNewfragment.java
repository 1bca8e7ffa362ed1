/*
 * Shows one goods list inside a pager tab, driven by a HomeBanner passed in as a fragment
 * argument. newInstance packs the banner into the arguments. initView finds the list view, and
 * initListener routes item-child taps to GoodsClass.goodsCheck. initData parses the banner url as
 * GoodsWords and hands the result to the list.
 */
package com.tornetra.bk.main.page_home.home.flgmt;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXFragment;
import com.tornetra.bk.bean.common.GoodsWords;
import com.tornetra.bk.main.page_home.goods_list.view.GoodsListView;
import com.tornetra.bk.main.page_home.home.bean.HomeBanner;
import com.tornetra.bk.tools.item.GoodsClass;

/**
 * One tab of the home goods strip: the goods list of a banner, whose url holds the GoodsWords JSON
 * (as for a banner of target_type 3).
 */
public class ButNewfragment extends BaseXFragment {
    private GoodsListView but_list_view;

    /**
     * The banner is stored under the key banner, and initData reads it back from there, so the
     * fragment needs to be built here rather than with its bare constructor.
     */
    public static ButNewfragment newInstance(HomeBanner banner) {
        Bundle args = new Bundle();
        args.putSerializable("banner", banner);
        ButNewfragment fragment = new ButNewfragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.but_newfragment;
    }

    @Override
    protected void initView() {
        super.initView();
        but_list_view = findViewById(R.id.but_list_view);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The listener goes on the list view's own adapter, so but_list_view must already be found
        // when this runs.
        but_list_view.getAdapter().setOnItemChildClickListener((adapter, view, position) ->
                GoodsClass.goodsCheck(getContext(), but_list_view.getAdapter(), view, position));
    }

    @Override
    protected void initData() {
        super.initData();
        HomeBanner banner = (HomeBanner) getArguments().getSerializable("banner");
        // An empty url skips parsing, and a null parse result is treated the same way: the list
        // then gets an empty GoodsWords instead of null.
        GoodsWords words = TextUtils.isEmpty(banner.url) ? null : JSON.parseObject(banner.url, GoodsWords.class);
        but_list_view.setData(words == null ? new GoodsWords() : words);
    }
}
