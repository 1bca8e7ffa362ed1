/*
 * Shows a grid of shortcut entries whose column count the caller picks in setData; tapping an
 * entry passes its targetType and url to SkipTools.skipNotif. Unlike the other home sections, it
 * builds its list and adapter in iniView and never changes its own visibility. loadCacheData
 * builds a list of shortcuts from HomeCahe, using the cached copy when there is one and the
 * defaults otherwise.
 */
package com.tornetra.bk.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.plug.CacheData;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.cache.HomeCahe;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.bean.common.ShortBean;
import com.tornetra.bk.main.page_home.home.bean.HomeEntry;
import com.tornetra.bk.main.page_home.home.view.adapter.HomeShortAdapter;
import com.tornetra.bk.tools.SkipTools;

import java.util.ArrayList;
import java.util.List;

public class HomeShortcutView extends BaseXViewGroup {
    private RecyclerView rvMenu;
    private HomeShortAdapter adapter;
    private List<HomeEntry> shorts;

    public HomeShortcutView(Context context) {
        super(context);
    }

    public HomeShortcutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeShortcutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeShortcutView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_view_home_shortcut;
    }

    @Override
    public void iniView() {
        super.iniView();
        rvMenu = findViewById(R.id.view_rv_menu);
        // The list and adapter are made here rather than in iniCreate, so initListener depends on
        // iniView having run first.
        shorts = new ArrayList<>();
        adapter = new HomeShortAdapter(shorts);
        rvMenu.setAdapter(adapter);
        // Three columns until setData supplies its own count.
        rvMenu.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvMenu.setNestedScrollingEnabled(false);

    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the shorts field, which setData points at the same list it hands the
                // adapter, so position matches the tapped cell.
                SkipTools.skipNotif(getContext(), shorts.get(position).targetType, shorts.get(position).url);
            }
        });
    }

    /**
     * columns is the column count. There is no empty check and no visibility change here; an empty list
     * just shows no cells.
     */
    public void setData(List<HomeEntry> shorts, int columns) {
        // A new GridLayoutManager replaces the old one on each call, e.g. columns 4 gives rows of
        // four cells; the adapter stays the same.
        rvMenu.setLayoutManager(new GridLayoutManager(getContext(), columns));
        this.shorts = shorts;
        adapter.setNewData(this.shorts);
    }


    /**
     * Returns a new list: the cached shortcuts when HomeCahe returns a cache entry, otherwise
     * HomeCahe's default set.
     */
    private List<ShortBean> loadCacheData() {
        List<ShortBean> shortBeans = new ArrayList<>();
        CacheData<List<ShortBean>> cacheData = HomeCahe.getShortCut();
        if (cacheData != null) {
            shortBeans.addAll(cacheData.getData());
        } else {
            shortBeans.addAll(HomeCahe.getDefaultShortCut());
        }
        return shortBeans;
    }

    /**
     * Gives callers the shortcut grid.
     */
    public RecyclerView getRe() {
        return rvMenu;
    }
}
