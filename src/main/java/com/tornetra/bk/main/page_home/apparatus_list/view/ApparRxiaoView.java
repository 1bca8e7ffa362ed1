/*
 * Shows the hot-sale goods floor as a two-column grid under a title, with a "more" button. setData
 * accepts an ApparLoucInfo, replaces the adapter's items with its goods and stores it as floor.
 * "More" opens GoodsListActivity using floor.title and floor.customizedLabel, and a tapped cell
 * opens GoodsDetailActivity for that goods id. Because beanList is reassigned to the list given to
 * the adapter, click positions and the shown cells come from the same list.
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
import com.tornetra.bk.main.page_home.apparatus_list.adapter.ApparRxiaoAdapter;
import com.tornetra.bk.main.page_home.apparatus_list.bean.ApparLoucInfo;
import com.tornetra.bk.main.page_home.goods_list.GoodsListActivity;
import com.tornetra.bk.module.goods.GoodsDetailActivity;
import com.tornetra.bk.tools.ListUtils;
import com.tornetra.bk.tools.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 热销是热门推荐
 */

public class ApparRxiaoView extends BaseXViewGroup {
    public ApparRxiaoView(Context context) {
        super(context);
    }

    public ApparRxiaoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ApparRxiaoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ApparRxiaoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private ApparRxiaoAdapter adapter;
    private List<Goods> beanList;
    private RecyclerView view_rxiao_re;
    private TextView tv_btn_more, tv_btn_name;

    private ApparLoucInfo floor;

    @Override
    protected int getLayoutId() {
        return R.layout.view_appar_rxiao;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // Empty starting data for the adapter. setData later swaps in the bean's goods list.
        beanList = new ArrayList<>();
        adapter = new ApparRxiaoAdapter(beanList);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_rxiao_re = findViewById(R.id.view_rxiao_re);
        tv_btn_more = findViewById(R.id.tv_btn_more);
        tv_btn_name = findViewById(R.id.tv_btn_name);

        view_rxiao_re.setAdapter(adapter);
        // Two columns. Nested scrolling is disabled so the outer scrolling container moves this
        // grid along with the page.
        view_rxiao_re.setLayoutManager(new GridLayoutManager(getContext(), 2));
        view_rxiao_re.setNestedScrollingEnabled(false);
        // Stays hidden until setData gets a bean with goods.
        setVisibility(View.GONE);

    }

    @Override
    public void initListener() {
        super.initListener();

        tv_btn_more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // floor stays null until setData accepts a bean; tapping "more" before that throws
                // inside the try and is ignored.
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
                // The position indexes beanList, the same list last passed to setNewData.
                GoodsDetailActivity.start(getContext(), beanList.get(position).getId());
            }
        });
    }

    public void setData(ApparLoucInfo bean) {
        // Null or empty input hides the view without touching floor or the previous items.
        if (bean == null || ListUtils.isEmpty(bean.goodsList)) {
            setVisibility(View.GONE);
            return;
        }
        this.floor = bean;
        setVisibility(View.VISIBLE);
        // Assigning the bean's list, not copying into the old one, keeps item-click lookups on the
        // list the adapter received.
        beanList = bean.goodsList;
        adapter.setNewData(beanList);
        tv_btn_name.setText(bean.title);
    }
}
