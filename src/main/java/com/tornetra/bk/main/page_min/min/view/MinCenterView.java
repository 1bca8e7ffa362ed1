/*
 * Shows the centre menu as a four-column grid whose entries come from INIData.getMinCenter.
 * iniCreate builds the list and the MinCenAdapter, and iniView attaches the adapter to min_cen_re,
 * which depends on that order. noteUp reloads the entries later and hands them to the same
 * adapter, so callers that attached listeners through getMyAdapter keep them after a refresh.
 */
package com.tornetra.bk.main.page_min.min.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.main.page_min.min.INIData;
import com.tornetra.bk.main.page_min.min.adapter.MinCenAdapter;
import com.tornetra.bk.main.page_min.min.bean.MenuItem;

import java.util.List;

public class MinCenterView extends BaseXViewGroup {

    private RecyclerView min_cen_re;
    private List<MenuItem> beanList;
    private MinCenAdapter adapter;

    public MinCenterView(Context context) {
        super(context);
    }

    public MinCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MinCenterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        //注册数据
        beanList = INIData.getMinCenter();
        // The list and adapter are created before iniView, which expects the adapter to be ready
        // to attach.
        adapter = new MinCenAdapter(beanList);
    }

    @Override
    public void iniView() {
        super.iniView();
        min_cen_re = findViewById(R.id.min_cen_re);

        min_cen_re.setAdapter(adapter);
        // Four columns: with eight entries the grid lays out two full rows.
        min_cen_re.setLayoutManager(new GridLayoutManager(getContext(),4));
        min_cen_re.setNestedScrollingEnabled(false);
    }

    /**
     * Adds no listeners of its own; item clicks are left to holders of getMyAdapter.
     */
    @Override
    protected void initListener() {
        super.initListener();
    }

    public void noteUp(){
        //重新获取数据并刷新列表
        beanList = INIData.getMinCenter();
        // setNewData replaces the adapter's data with the freshly loaded list and redraws the
        // grid; the adapter object itself is kept.
        adapter.setNewData(beanList);
    }
    /**
     * Same adapter instance across noteUp calls, so listeners set on it stay in effect.
     */
    public MinCenAdapter getMyAdapter() {
        return adapter;
    }



    @Override
    protected int getLayoutId() {
        return R.layout.view_min_center;
    }

}
