/*
 * Shows recommended goods in a single horizontally scrolling row; tapping one opens
 * GoodsDetailActivity with that item's id. The adapter comes from iniCreate and is bound in
 * iniView. The row appears only after setData receives a non-empty list, and a later empty list
 * does not hide it again.
 */
package com.tornetra.bk.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.bean.goods.Goods;
import com.tornetra.bk.main.page_home.home.view.adapter.HomeTjAdapter;
import com.tornetra.bk.module.goods.GoodsDetailActivity;
import com.tornetra.bk.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeTJView extends BaseXViewGroup {
    private RecyclerView tj_goods;
    private List<Goods> goodsList;
    private HomeTjAdapter adapter;

    public HomeTJView(Context context) {
        super(context);
    }

    public HomeTJView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTJView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeTJView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // Empty starting list for the adapter.
        goodsList = new ArrayList<>();
        adapter = new HomeTjAdapter(goodsList);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_tj_goods;
    }

    @Override
    public void iniView() {
        super.iniView();
        tj_goods = findViewById(R.id.tj_goods);
        tj_goods.setAdapter(adapter);
        // One span laid out horizontally, so the goods sit side by side in one scrolling row.
        tj_goods.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        tj_goods.setNestedScrollingEnabled(false);
        // Hidden until the first non-empty setData.
        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's rows, the goods shown, which an empty setData
                // leaves in place.
                GoodsDetailActivity.start(getContext(), ((Goods) adapter.getData().get(position)).getId());
            }
        });
    }

    public void setData(List<Goods> list) {
        // The field is replaced even for null or empty input, while the adapter then keeps its old
        // rows.
        this.goodsList = list;
        // Only a non-empty list reaches the adapter and shows the view; no branch here sets it
        // back to GONE.
        if (!ListUtils.isEmpty(goodsList)) {
            adapter.setNewData(this.goodsList);
            setVisibility(VISIBLE);
        }

    }

}
