/*
 * Shows the user's orders split into five status tabs, with a shared search box. start passes the
 * tab to open, initCreate reads it, and initView builds one OrderGroupFragment per title with
 * indices 0 to 4, wires them to the pager and tabs, then selects the requested tab. The search
 * button refreshes only the page on screen through upData. getTxt gives that fragment the current
 * search text.
 */
package com.tornetra.bk.module.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.main.page_home.home.MyPagerAdapter;
import com.tornetra.bk.module.order.fragment.OrderGroupFragment;
import com.tornetra.bk.tools.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * My orders: one OrderGroupFragment per status tab (0 all, 1 待付款, 2 待完成, 3 已完成, 4 已取消)
 * and a search box whose text every tab sends with its requests.
 */
public class OrderMangerActivity extends BaseXActivity {
    private EditText order_search_edt;
    private View order_search_btn;
    private SlidingTabLayout order_tabs;
    private ViewPager order_pager;
    private ArrayList<Fragment> pages;
    /**
     * Requested starting tab from the intent, 0 when the extra is absent; only 1 to 4 changes the
     * selection in initView.
     */
    private int tab;

    public static void start(Context context, int tab) {
        Intent intent = new Intent(context, OrderMangerActivity.class);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_manger;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("我的订单");
        // Read here because initView needs tab to pick the starting page.
        tab = getIntent().getIntExtra("tab", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        order_search_edt = findViewById(R.id.order_search_edt);
        order_search_btn = findViewById(R.id.order_search_btn);
        order_tabs = findViewById(R.id.order_tabs);
        order_pager = findViewById(R.id.order_pager);
        ArrayList<String> titles = new ArrayList<>(Arrays.asList("全部", "待付款", "待完成", "已完成", "已取消"));
        pages = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            // The fragment index matches the title position, so page i shows the status under
            // titles.get(i).
            pages.add(OrderGroupFragment.newInstance(i));
        }
        // A limit equal to the page count (5) keeps every tab's fragment alive, so switching tabs
        // does not rebuild a list.
        order_pager.setOffscreenPageLimit(titles.size());
        order_pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), pages, titles));
        order_tabs.setViewPager(order_pager);
        // Tab 0 is already selected by default, and values outside 1..4 (for example 7 or -1) are
        // ignored, leaving 全部 selected.
        if (tab > 0 && tab < titles.size()) {
            order_tabs.setCurrentTab(tab);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        order_search_btn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The cast below holds because initView fills pages only with OrderGroupFragment
                // instances, in pager order.
                hideSoftKeyboard(OrderMangerActivity.this);
                ((OrderGroupFragment) pages.get(order_pager.getCurrentItem())).upData();
            }
        });
    }

    /**
     * The search text the order tabs send as keywords.
     */
    public String getTxt() {
        // Trimmed, so "  abc " becomes "abc" and a box holding only spaces yields "".
        return order_search_edt.getText().toString().trim();
    }
}
