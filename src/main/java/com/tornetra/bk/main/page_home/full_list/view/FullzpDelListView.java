/*
 * Shows a combination's gifts as a single-column list meant to sit inside another list, as in the
 * footer FullDelListView adds. iniCreate builds the adapter over an empty list, and iniView
 * attaches it to the RecyclerView from view_dzp_full. setZpData later swaps the data in and hides
 * the whole view when there are no gifts.
 */
package com.tornetra.bk.main.page_home.full_list.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.main.page_home.full_list.adapter.FullDelListZpAdapter;
import com.tornetra.bk.main.page_home.full_list.bean.FullGiftsDelBean;
import com.tornetra.bk.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

/***
 *赠品
 */
public class FullzpDelListView extends BaseXViewGroup {
    private List<FullGiftsDelBean> beanList;
    private FullDelListZpAdapter adapter;
    private RecyclerView full_zp_re;

    public FullzpDelListView(Context context) {
        super(context);
    }

    public FullzpDelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullzpDelListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FullzpDelListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_dzp_full;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        beanList = new ArrayList<>();
        // The adapter is created here so that iniView has one to attach to the RecyclerView.
        adapter = new FullDelListZpAdapter(beanList);
    }

    @Override
    public void iniView() {
        super.iniView();
        full_zp_re = findViewById(R.id.full_zp_re);
        full_zp_re.setAdapter(adapter);
        full_zp_re.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off so the gift rows move with the outer list instead of scrolling
        // on their own.
        full_zp_re.setNestedScrollingEnabled(false);
    }

    public void setZpData(List<FullGiftsDelBean> giftsDelBeanList) {
        // Null or empty input clears the adapter and hides the view with GONE, so no empty footer
        // takes space. Otherwise the field holds the caller's list itself and the view is made
        // visible again.
        if(ListUtils.isEmpty(giftsDelBeanList)){
            this.beanList = new ArrayList<>();
            adapter.setNewData(beanList);
            setVisibility(GONE);
            return;
        }else{
            this.beanList = giftsDelBeanList;
            adapter.setNewData(beanList);
            setVisibility(VISIBLE);
        }

    }


}
