/*
 * Shows a goods floor as a three-column grid under a title, with a "more" button. setData takes an
 * ApparLoucInfo, replaces the grid items and keeps the bean as floor. "More" then opens
 * GoodsListActivity titled with floor.title and filtered by floor.customizedLabel, and tapping a
 * cell opens GoodsDetailActivity for that goods id. beanList is replaced by the bean's own goods
 * list, so a click position is looked up in the same list the adapter was given.
 */
package com.tornetra.bk.main.page_home.apparatus_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.bean.common.GoodsWords;
import com.tornetra.bk.bean.goods.Goods;
import com.tornetra.bk.main.page_home.apparatus_list.adapter.ApparHdongAdapter;
import com.tornetra.bk.main.page_home.apparatus_list.bean.ApparLoucInfo;
import com.tornetra.bk.main.page_home.goods_list.GoodsListActivity;
import com.tornetra.bk.module.goods.GoodsDetailActivity;
import com.tornetra.bk.tools.ListUtils;
import com.tornetra.bk.tools.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class ApparHdongView extends BaseXViewGroup {
    public ApparHdongView(Context context) {
        super(context);
    }

    public ApparHdongView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ApparHdongView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ApparHdongView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private ApparHdongAdapter adapter;
    private List<Goods> beanList;
    private RecyclerView view_apphd_re;
    private TextView tv_btn_more, tv_btn_name;

    private ApparLoucInfo floor;

    @Override
    protected int getLayoutId() {
        return R.layout.view_appar_hdong;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // The adapter starts on this empty list. setData later replaces both this field and the
        // adapter's data.
        beanList = new ArrayList<>();
        adapter = new ApparHdongAdapter(beanList);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_apphd_re = findViewById(R.id.view_apphd_re);
        tv_btn_more = findViewById(R.id.tv_btn_more);
        tv_btn_name = findViewById(R.id.tv_btn_name);

        view_apphd_re.setAdapter(adapter);
        // Three columns. Nested scrolling is turned off so the enclosing scrolling page handles
        // scrolling of the grid.
        view_apphd_re.setLayoutManager(new GridLayoutManager(getContext(), 3));
        view_apphd_re.setNestedScrollingEnabled(false);
        // The floor stays hidden until setData receives a non-empty goods list.
        setVisibility(View.GONE);

    }

    @Override
    public void initListener() {
        super.initListener();

        tv_btn_more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // floor is null until setData accepts a bean; the exception from an earlier tap is
                // swallowed, so such a tap does nothing.
                try {
                    GoodsWords words = new GoodsWords();
                    words.customizedLabel = floor.customizedLabel; //自定义属性
                    GoodsListActivity.start(getContext(), floor.title, words);
                } catch (Exception e) {
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is read from beanList, which setData sets to the same list it hands the
                // adapter.
                GoodsDetailActivity.start(getContext(), beanList.get(position).getId());
            }
        });
    }

    public void setData(ApparLoucInfo bean) {
        // A null bean or empty goods list hides the section and leaves floor and the shown items
        // unchanged.
        if (bean == null || ListUtils.isEmpty(bean.goodsList)) {
            setVisibility(View.GONE);
            return;
        }
        this.floor = bean;
        setVisibility(View.VISIBLE);
        // The field is pointed at the bean's list rather than filled, so item clicks read the
        // goods that were passed to setNewData.
        beanList = bean.goodsList;
        adapter.setNewData(beanList);
        tv_btn_name.setText(bean.title);
    }
}
