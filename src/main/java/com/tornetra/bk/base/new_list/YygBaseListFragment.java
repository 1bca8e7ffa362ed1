package com.tornetra.bk.base.new_list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.xui.adapter.BaseRvAdapter;
import com.lornelio.xbase.xui.adapter.BaseRvViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tornetra.bk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list fragment on a BaseRvAdapter; pages are 0-based. The first page loads once the view
 * exists; the subclass requests a page in requestData and hands the rows to setRequestData
 * (null for a failed page). An empty page after the first ends load-more.
 */
public abstract class YygBaseListFragment extends Fragment {
    private final List<Object> data = new ArrayList<>();
    private SmartRefreshLayout base_list_refresh;
    private View base_list_empty;
    private View base_list_loading;
    private BaseRvAdapter adapter;
    private int page;

    protected abstract void requestData(int page);

    public abstract int getItemLayoutId(int viewType);

    public abstract void onBindViewHolder(BaseRvViewHolder holder, int position);

    protected boolean canLoadMore() {
        return false;
    }

    protected boolean canRefresh() {
        return false;
    }

    /** Runs once the list and its adapter exist, before the first page is requested. */
    public void onInitBaseComplete() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_base_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        base_list_refresh = view.findViewById(R.id.base_list_refresh);
        base_list_empty = view.findViewById(R.id.base_list_empty);
        base_list_loading = view.findViewById(R.id.base_list_loading);
        adapter = new BaseRvAdapter() {
            @Override
            protected int getItemLayoutId(int viewType) {
                return YygBaseListFragment.this.getItemLayoutId(viewType);
            }

            @Override
            public void onBindViewHolder(BaseRvViewHolder holder, int position) {
                YygBaseListFragment.this.onBindViewHolder(holder, position);
            }

            @Override
            public int getItemCount() {
                return data.size();
            }
        };
        RecyclerView base_list_re = view.findViewById(R.id.base_list_re);
        base_list_re.setLayoutManager(new LinearLayoutManager(getContext()));
        base_list_re.setAdapter(adapter);
        base_list_refresh.setEnableRefresh(canRefresh());
        base_list_refresh.setEnableLoadMore(canLoadMore());
        base_list_refresh.setOnRefreshListener(refreshLayout -> requestData(0));
        base_list_refresh.setOnLoadMoreListener(refreshLayout -> requestData(page + 1));
        onInitBaseComplete();
        refreshAndLoading();
    }

    public BaseRvAdapter getAdapter() {
        return adapter;
    }

    public Object getData(int position) {
        return data.get(position);
    }

    /** Reloads from the first page behind the loading view (once the view exists). */
    public void refreshAndLoading() {
        if (base_list_refresh == null) return;
        base_list_loading.setVisibility(View.VISIBLE);
        requestData(0);
    }

    /** Page 0 replaces the rows, later pages append; null rows mean the page failed. */
    public void setRequestData(int page, List<?> rows) {
        base_list_loading.setVisibility(View.GONE);
        base_list_refresh.finishRefresh();
        base_list_refresh.finishLoadMore();
        if (rows != null) {
            if (page == 0) data.clear();
            data.addAll(rows);
            this.page = page;
            base_list_refresh.setNoMoreData(rows.isEmpty());
            adapter.notifyDataSetChanged();
        }
        base_list_empty.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
