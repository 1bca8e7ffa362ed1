/*
 * Shows a two-column grid of promotion banners that stays hidden until setData receives a
 * non-empty list. The adapter built in iniCreate is attached to the grid in iniView, so iniCreate
 * must have run first.
 */
package com.tornetra.bk.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.main.page_home.home.bean.HomeBanner;
import com.tornetra.bk.main.page_home.home.view.adapter.HomePromAdapter;
import com.tornetra.bk.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class HomePromView extends BaseXViewGroup {
    private RecyclerView view_prom_re;
    private HomePromAdapter adapter;
    private List<HomeBanner> floorList;

    public HomePromView(Context context) {
        super(context);
    }

    public HomePromView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomePromView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomePromView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        floorList = new ArrayList<>();
        adapter = new HomePromAdapter(floorList);
        // Starts hidden, so the section takes no space until data arrives.
        setVisibility(GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_prom;
    }

    @Override
    public void iniView() {
        super.iniView();
        view_prom_re = findViewById(R.id.view_prom_re);
        // Two columns; nested scrolling is off so the outer page scrolls the grid.
        view_prom_re.setAdapter(adapter);
        view_prom_re.setLayoutManager(new GridLayoutManager(getContext(), 2));
        view_prom_re.setNestedScrollingEnabled(false);
    }


    public void setData(List<HomeBanner> list) {
        // A null or empty list hides the view and keeps the adapter's previous rows.
        if (ListUtils.isEmpty(list)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The field now points at the caller's list, which the adapter also shows.
        this.floorList = list;
        adapter.setNewData(floorList);
    }

}
