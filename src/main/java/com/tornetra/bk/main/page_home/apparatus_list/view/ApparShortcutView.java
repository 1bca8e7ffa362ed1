/*
 * Shows a grid of quick categories. Tapping one opens GoodsListActivity filtered by that
 * category's id and titled with its name. iniView installs a four-column grid, and setData later
 * swaps in a new list with a column count chosen by the caller. setData uses view_short_re, so it
 * must come after iniView.
 */
package com.tornetra.bk.main.page_home.apparatus_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.bean.common.GoodsWords;
import com.tornetra.bk.main.page_home.apparatus_list.adapter.ApparShortAdapter;
import com.tornetra.bk.main.page_home.apparatus_list.bean.ShortCateInfo;
import com.tornetra.bk.main.page_home.goods_list.GoodsListActivity;

import java.util.ArrayList;
import java.util.List;

public class ApparShortcutView extends BaseXViewGroup {


    public ApparShortcutView(Context context) {
        super(context);
    }

    public ApparShortcutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ApparShortcutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ApparShortcutView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    private RecyclerView view_short_re;
    private List<ShortCateInfo> shortList;
    private ApparShortAdapter adapter;

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // The adapter starts on this empty list. setData later points both shortList and the
        // adapter at the caller's list.
        shortList = new ArrayList<>();
        adapter = new ApparShortAdapter(shortList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.appar_short_view;
    }

    @Override
    public void iniView() {
        super.iniView();
        view_short_re = findViewById(R.id.view_short_re);
        view_short_re.setAdapter(adapter);
        // Four columns by default, replaced by whatever count setData receives.
        view_short_re.setLayoutManager(new GridLayoutManager(getContext(), 4));
        view_short_re.setNestedScrollingEnabled(false);
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // shortList is the list last handed to setData, so the position matches the tapped
                // cell.
                ShortCateInfo cate = shortList.get(position);
                //二级分类进入到底层商品详情列表的跳转公共方法
                GoodsWords words = new GoodsWords();
                // The category id goes into medicDevCatalogId for the list query. cateName also
                // supplies the list screen's title.
                words.medicDevCatalogId = cate.id;
                words.cateName = cate.categoryName;
                GoodsListActivity.start(getContext(), words.cateName, words);
            }
        });
    }

    public void setData(List<ShortCateInfo> list,int count){
        // count must be at least 1, since GridLayoutManager throws IllegalArgumentException for a
        // smaller span count.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), count);
        view_short_re.setLayoutManager(layoutManager);
        // Keeping the caller's list keeps click lookups in step with the data given to setNewData.
        shortList = list;
        adapter.setNewData(list);
    }
}
