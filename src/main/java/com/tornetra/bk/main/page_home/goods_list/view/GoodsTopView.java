package com.tornetra.bk.main.page_home.goods_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.tools.OnAppListener;

/**
 * Sort bar of the goods list: 综合, 价格, 销量, 新品 and 筛选. A tap reports
 * onCallback(101, tab, direction) to the screen hosting it (the Activity); tapping the selected 价格
 * or 销量 again flips its direction between 1 (descending, ↓) and 2 (ascending, ↑). 筛选 (tab 4) only
 * asks the host to open the filter drawer.
 */
public class GoodsTopView extends BaseXViewGroup {
    private static final int[] TABS = {R.id.goods_top_0, R.id.goods_top_1, R.id.goods_top_2, R.id.goods_top_3, R.id.goods_top_4};
    private static final String[] NAMES = {"综合", "价格", "销量", "新品"};
    private int tab;
    private int direction;

    public GoodsTopView(Context context) {
        super(context);
    }

    public GoodsTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.goods_top_view;
    }

    @Override
    public void iniView() {
        super.iniView();
        direction = 1;
        showTabs();
    }

    @Override
    protected void initListener() {
        super.initListener();
        for (int i = 0; i < TABS.length; i++) {
            final int index = i;
            findViewById(TABS[i]).setOnClickListener(v -> onTab(index));
        }
    }

    private void onTab(int index) {
        if (index < 4) {
            direction = (index == 1 || index == 2) && index == tab && direction == 1 ? 2 : 1;
            tab = index;
            showTabs();
        }
        ((OnAppListener.OnViewChangeListener) getContext()).onCallback(101, index, direction);
    }

    private void showTabs() {
        for (int i = 0; i < NAMES.length; i++) {
            TextView view = findViewById(TABS[i]);
            boolean selected = i == tab;
            view.setTextColor(getContext().getColor(selected ? R.color.C1 : R.color.C4));
            view.setText(selected && (i == 1 || i == 2) ? NAMES[i] + (direction == 2 ? "↑" : "↓") : NAMES[i]);
        }
    }
}
