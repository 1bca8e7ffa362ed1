/*
 * Shows a combination's gifts as a three-column grid inflated from view_zp_full. iniCreate builds
 * the adapter over an empty list, iniView attaches it with a GridLayoutManager, and setZpData
 * replaces the data and toggles visibility. It differs from FullzpDelListView only in its layout,
 * its adapter and its grid in place of a single column.
 */
package com.tornetra.bk.main.page_home.full_list.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.main.page_home.full_list.adapter.FullListZpAdapter;
import com.tornetra.bk.main.page_home.full_list.bean.FullGiftsDelBean;
import com.tornetra.bk.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

/***
 *赠品
 */
public class FullzpListView extends BaseXViewGroup {
    private List<FullGiftsDelBean> beanList;
    private FullListZpAdapter adapter;
    private RecyclerView full_zp_re;

    public FullzpListView(Context context) {
        super(context);
    }

    public FullzpListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullzpListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FullzpListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_zp_full;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        beanList = new ArrayList<>();
        adapter = new FullListZpAdapter(beanList);
    }

    @Override
    public void iniView() {
        super.iniView();
        full_zp_re = findViewById(R.id.full_zp_re);
        full_zp_re.setAdapter(adapter);
        // Three spans per row, so seven gifts, for example, fill rows of 3, 3 and 1.
        full_zp_re.setLayoutManager(new GridLayoutManager(getContext(),3));
        // Nested scrolling is off so the grid scrolls with whatever contains it.
        full_zp_re.setNestedScrollingEnabled(false);
    }

    public void setZpData(List<FullGiftsDelBean> giftsDelBeanList) {
        // Null or empty input clears the grid and hides the view. Any other list is kept exactly
        // as passed and the view is shown.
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
