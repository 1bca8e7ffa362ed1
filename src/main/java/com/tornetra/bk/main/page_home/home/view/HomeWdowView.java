/*
 * Shows window-style banners in a three-column grid; tapping one passes that banner to
 * SkipTools.newSkipAdv. The adapter is built in iniCreate and bound in iniView. setData shows the
 * grid for a non-empty list and hides it otherwise.
 */
package com.tornetra.bk.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.main.page_home.home.bean.HomeBanner;
import com.tornetra.bk.main.page_home.home.view.adapter.HomeWdowAdapter;
import com.tornetra.bk.tools.ListUtils;
import com.tornetra.bk.tools.SkipTools;

import java.util.ArrayList;
import java.util.List;

public class HomeWdowView extends BaseXViewGroup {
    private RecyclerView view_wdow_re;
    private HomeWdowAdapter adapter;
    private List<HomeBanner> beanList;

    public HomeWdowView(Context context) {
        super(context);
    }

    public HomeWdowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeWdowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeWdowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // Empty starting list; setData swaps in the caller's list.
        beanList = new ArrayList<>();
        adapter = new HomeWdowAdapter(beanList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_wdow;
    }

    @Override
    public void iniView() {
        super.iniView();
        view_wdow_re = findViewById(R.id.view_wdow_re);
        view_wdow_re.setAdapter(adapter);
        // Three columns; nested scrolling is off so the parent page scrolls.
        view_wdow_re.setLayoutManager(new GridLayoutManager(getContext(), 3));
        view_wdow_re.setNestedScrollingEnabled(false);
        // Hidden until setData gets a non-empty list.
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks the banner up in beanList, the same list setData gave the adapter, so
                // position names the tapped banner.
                HomeBanner imageBean = beanList.get(position);
                SkipTools.newSkipAdv(getContext(), imageBean);
            }
        });
    }

    public void setData(List<HomeBanner> list) {
        // Assigned before the empty check, so a null or empty call still replaces the field while
        // the adapter keeps its old rows behind the hidden view.
        this.beanList = list;
        if (ListUtils.isEmpty(list)) {
            setVisibility(GONE);
            return;
        }
        // The view is shown first, then the new rows are handed to the adapter.
        setVisibility(VISIBLE);
        adapter.setNewData(this.beanList);
    }
}
