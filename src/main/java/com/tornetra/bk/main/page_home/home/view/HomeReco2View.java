/*
 * Shows recommendation banners in a vertical list, using HomeRecoAdapter with the view_reco2_list
 * layout, and stays hidden until setData gets a non-empty list. The adapter exists from iniCreate,
 * iniView binds it to the list, and getRe hands the list to callers.
 */
package com.tornetra.bk.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.main.page_home.home.bean.HomeBanner;
import com.tornetra.bk.main.page_home.home.view.adapter.HomeRecoAdapter;
import com.tornetra.bk.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeReco2View extends BaseXViewGroup {
    private RecyclerView view_reco_list;
    private HomeRecoAdapter adapter;
    private List<HomeBanner> beanList;

    public HomeReco2View(Context context) {
        super(context);
    }

    public HomeReco2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeReco2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeReco2View(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // Empty starting list; setData later replaces it with the caller's list.
        beanList = new ArrayList<>();
        adapter = new HomeRecoAdapter(beanList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_reco2_list;
    }

    @Override
    public void iniView() {
        super.iniView();
        view_reco_list = findViewById(R.id.view_reco_list);
        view_reco_list.setAdapter(adapter);
        // Vertical single-column list; nested scrolling is off so the parent page does the
        // scrolling.
        view_reco_list.setLayoutManager(new LinearLayoutManager(getContext()));
        view_reco_list.setNestedScrollingEnabled(false);
        // Hidden until the first non-empty setData.
        setVisibility(GONE);
    }

    public void setData(List<HomeBanner> beanList) {
        // A null or empty list hides the view and keeps the adapter's previous rows.
        if (ListUtils.isEmpty(beanList)) {
            setVisibility(GONE);
            return;
        }
        // The rows are set before the view is made visible, so it appears already filled.
        this.beanList = beanList;
        adapter.setNewData(this.beanList);
        setVisibility(VISIBLE);

    }

    /**
     * Gives callers the inner RecyclerView.
     */
    public RecyclerView getRe() {
        return view_reco_list;
    }
}
