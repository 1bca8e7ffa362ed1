/*
 * Runs a paged list. onViewCreated wires a RecyclerView adapter that reads the shared data list,
 * hooks pull-to-refresh and load-more to requestData, and asks for page 0 behind the loading
 * overlay. setRequestData is the single place results come back: it closes every indicator, merges
 * the rows into data and notifies the adapter, while the subclass creates and binds holders and
 * reaches rows through getData.
 */
package com.lornelio.xbase.ui.old;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tornetra.bk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list fragment with the subclass's own view holders; pages are 0-based. The first page
 * loads once the view exists; the subclass requests a page in requestData and hands the rows to
 * setRequestData (null for a failed page). An empty page after the first ends load-more.
 */
public abstract class BaseListFragment extends Fragment {
    /**
     * Read by the adapter's item count and filled by setRequestData; it belongs to the fragment,
     * so rows survive a recreated view until page 0 answers again.
     */
    private final List<Object> data = new ArrayList<>();
    private SmartRefreshLayout base_list_refresh;
    private View base_list_empty;
    private View base_list_loading;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    /**
     * Last page applied successfully; a failed page leaves it unchanged, so the next load-more
     * asks for the same page number again.
     */
    private int page;

    /**
     * The overlay and the refresh and load-more indicators stay up until setRequestData is called
     * for this request, with null rows on failure.
     */
    protected abstract void requestData(int page);

    protected abstract RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position);

    /** The view shown while the list has no rows, or null for the default text. */
    protected View createRefreshEmptyView(ViewGroup parent) {
        return null;
    }

    protected boolean canLoadmore() {
        return false;
    }

    protected boolean canRefresh() {
        return false;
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
        base_list_loading = view.findViewById(R.id.base_list_loading);
        ViewGroup empty = view.findViewById(R.id.base_list_empty);
        // The empty container is passed only as the parent for inflating; its default children are
        // replaced when a view is returned.
        View emptyView = createRefreshEmptyView(empty);
        if (emptyView != null) {
            empty.removeAllViews();
            empty.addView(emptyView);
        }
        base_list_empty = empty;
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return onCreateRvViewHolder(parent, viewType);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                onBindRvViewHolder(holder, position);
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
        base_list_refresh.setEnableLoadMore(canLoadmore());
        base_list_refresh.setOnRefreshListener(refreshLayout -> requestData(0));
        // After page 2 has been applied, a load-more swipe requests page 3.
        base_list_refresh.setOnLoadMoreListener(refreshLayout -> requestData(page + 1));
        base_list_loading.setVisibility(View.VISIBLE);
        // Runs for each new view, so a recreated view reloads from page 0.
        requestData(0);
    }

    public Object getData(int position) {
        return data.get(position);
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    /** Page 0 replaces the rows, later pages append; null rows mean the page failed. */
    public void setRequestData(int page, List<?> rows) {
        base_list_loading.setVisibility(View.GONE);
        // Both indicators are closed whichever gesture started the request, since the call does
        // not say which one it answers.
        base_list_refresh.finishRefresh();
        base_list_refresh.finishLoadMore();
        if (rows != null) {
            // Rows are cleared only on a successful page 0, so a failed refresh keeps the old
            // list.
            if (page == 0) data.clear();
            data.addAll(rows);
            this.page = page;
            // Any empty page, page 0 included, stops load-more; e.g. page 3 returning no rows sets
            // page to 3, adds nothing and shows no more data.
            base_list_refresh.setNoMoreData(rows.isEmpty());
            adapter.notifyDataSetChanged();
        }
        // Checked after failures too, so a failed first load with no rows shows the empty view.
        base_list_empty.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
