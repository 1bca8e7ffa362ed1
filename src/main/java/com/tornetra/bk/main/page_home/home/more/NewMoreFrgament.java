/*
 * Fragment that hosts a MoreListView for one HomeNav entry passed in through its arguments.
 * newInstance stores the entry and onCreate reads it back. initView finds the list view,
 * initListener sends child clicks in the rows to GoodsClass.goodsCheck, and initData starts
 * loading by handing the entry to the list.
 */
package com.tornetra.bk.main.page_home.home.more;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXFragment;
import com.tornetra.bk.bean.common.HomeNav;
import com.tornetra.bk.tools.item.GoodsClass;

public class NewMoreFrgament  extends BaseXFragment {

    private MoreListView more_list_view;
    private HomeNav nav;

    public static NewMoreFrgament newInstance(HomeNav nav) {
        Bundle args = new Bundle();
        // The key must match the one read in onCreate. The entry is stored as Serializable so it
        // is restored with the arguments when the fragment is recreated.
        args.putSerializable("HomeNav", nav);
        NewMoreFrgament fragment = new NewMoreFrgament();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, nav stays null.
        if(bundle != null){
            nav = (HomeNav) bundle.getSerializable("HomeNav");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        more_list_view = findViewById(R.id.more_list_view);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Child clicks come from the add view and row layout ids registered in MoreListAdapter.
        // Both initListener and initData rely on initView having already set more_list_view.
        more_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsClass.goodsCheck(getContext(), more_list_view.getAdapter(), view, position);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        more_list_view.setData(nav);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgament_more_new;
    }
}
