package com.tornetra.bk.base.xxbase;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tornetra.bk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list view: pull-to-refresh asks for page 1, load-more for the page after the last one
 * shown. The subclass requests a page in httpRequestData and hands the rows to simpleRequestData,
 * then calls hideLoading. A list left without rows shows the empty view.
 */
public abstract class BaseLitsViewGroup extends BaseXViewGroup {
    private SmartRefreshLayout base_list_refresh;
    private ViewGroup base_list_empty;
    private View base_list_loading;
    private BaseQuickAdapter adapter;
    private int page;

    public BaseLitsViewGroup(Context context) {
        super(context);
    }

    public BaseLitsViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLitsViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseLitsViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    protected abstract BaseQuickAdapter setAdapter();

    /** Requests one page (1-based). */
    protected abstract void httpRequestData(int page);

    protected boolean isRefresh() {
        return false;
    }

    protected boolean isLoadMore() {
        return false;
    }

    protected boolean isAutoLoadMore() {
        return false;
    }

    /** False: the empty view never shows. */
    protected boolean isErr() {
        return true;
    }

    /** Background colour of the loading overlay. */
    protected int setLoading_bg() {
        return Color.WHITE;
    }

    /** A view to show instead of the default empty text, or null. */
    protected View setEmptyView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_base_list;
    }

    @Override
    public void iniView() {
        super.iniView();
        base_list_refresh = findViewById(R.id.base_list_refresh);
        base_list_empty = findViewById(R.id.base_list_empty);
        base_list_loading = findViewById(R.id.base_list_loading);
        RecyclerView base_list_re = findViewById(R.id.base_list_re);
        adapter = setAdapter();
        base_list_re.setLayoutManager(new LinearLayoutManager(getContext()));
        base_list_re.setAdapter(adapter);
        base_list_refresh.setEnableRefresh(isRefresh());
        base_list_refresh.setEnableLoadMore(isLoadMore());
        base_list_refresh.setEnableAutoLoadMore(isAutoLoadMore());
        base_list_loading.setBackgroundColor(setLoading_bg());
        View emptyView = setEmptyView();
        if (emptyView != null) {
            base_list_empty.removeAllViews();
            base_list_empty.addView(emptyView);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        base_list_refresh.setOnRefreshListener(refreshLayout -> httpRequestData(1));
        base_list_refresh.setOnLoadMoreListener(refreshLayout -> httpRequestData(page + 1));
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    /** Shows loading and requests the first page. */
    public void refreshLoading() {
        showLoadingView();
        base_list_empty.setVisibility(GONE);
        httpRequestData(1);
    }

    public void showLoadingView() {
        base_list_loading.setVisibility(VISIBLE);
    }

    /** Ends loading, refresh and load-more; a list still without rows shows the empty view. */
    public void hideLoading() {
        base_list_loading.setVisibility(GONE);
        base_list_refresh.finishRefresh();
        base_list_refresh.finishLoadMore();
        setIsEmpty(adapter.getData().isEmpty());
    }

    /**
     * Shows one page: page 1 (or 0 for an unpaged list) replaces the rows, later pages append.
     * Load-more stops once page reaches pageAll.
     */
    @SuppressWarnings("unchecked")
    public void simpleRequestData(List<?> rows, int page, int pageAll) {
        List<Object> list = rows == null ? new ArrayList<>() : new ArrayList<>(rows);
        if (page <= 1) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        this.page = Math.max(page, 1);
        base_list_refresh.finishRefresh();
        base_list_refresh.finishLoadMore();
        base_list_refresh.setNoMoreData(page >= pageAll);
        setIsEmpty(adapter.getData().isEmpty());
    }

    /** The empty view shows only while the list has no rows. */
    public void setIsEmpty(boolean isEmpty) {
        base_list_empty.setVisibility(isEmpty && isErr() && adapter.getData().isEmpty() ? VISIBLE : GONE);
    }
}
