/*
 * Shows a ZoneFullListView of activity entries on an optional background colour and opens
 * FullDelActivity for a tapped entry. newInstance stores the colour in the arguments, initCreate
 * reads it into color, and initView applies it after starting the list load with refreshLoading.
 * Only taps on re_fl_top react, and the row's FullListBean is passed on unchanged to
 * FullDelActivity.
 */
package com.tornetra.bk.main.page_home.full_list;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXFragment;
import com.tornetra.bk.main.page_home.full_list.bean.FullListBean;
import com.tornetra.bk.main.page_home.full_list.view.ZoneFullListView;

public class ZoneMjianFragment extends BaseXFragment {
    /**
     * The colour string is stored in the arguments bundle so it is kept when the fragment is
     * recreated; initCreate must read it with the same key.
     */
    public static ZoneMjianFragment newInstance(String color) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("color", color);
        ZoneMjianFragment fragment = new ZoneMjianFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_mjian;
    }
    private String color;

    @Override
    protected void initCreate(View view) {
        super.initCreate(view);
        Bundle bundle = getArguments();
        // Without arguments, color stays null and the layout keeps its own background.
        if (bundle != null) {
            color = (String) bundle.getSerializable("color");
        }
    }

    private ZoneFullListView full_list_view;

    private LinearLayout view_zcom_lyout;

    @Override
    protected void initView() {
        super.initView();
        view_zcom_lyout = findViewById(R.id.view_zcom_lyout);
        full_list_view = findViewById(R.id.full_list_view);
        full_list_view.refreshLoading();
        if (!TextUtils.isEmpty(color)) {
            // Color.parseColor throws IllegalArgumentException for a string it does not recognise;
            // the #f5f5f5 passed by FullListActivity parses.
            view_zcom_lyout.setBackgroundColor(Color.parseColor(color));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        full_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.re_fl_top) {
                    // The cast assumes every adapter item is a FullListBean, which FullDelActivity
                    // then receives as its extra.
                    FullListBean listBean = (FullListBean) full_list_view.getAdapter().getData().get(position);
                    FullDelActivity.start(getContext(), listBean);
                }
            }
        });
    }

}
