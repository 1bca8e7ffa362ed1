/*
 * Shows one combination sale's goods with search and sorting. initCreate puts a
 * RelationGoodsFragment for the sale id into rel_goods. The search button passes keywords to it,
 * and the sort bar passes a sort column and direction through pickSort. setDataInfo fills the
 * header and decides whether the countdown is shown.
 */
package com.tornetra.bk.module.relation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.module.relation.bean.RelationBean;
import com.tornetra.bk.module.relation.fragment.RelationGoodsFragment;
import com.tornetra.bk.module.relation.view.GoodsTimeView;
import com.tornetra.bk.tools.NoDoubleClickListener;
import com.tornetra.bk.tools.OnAppListener;

/**
 * Goods of one combination sale (组合购): its name, description and countdown on top, then the
 * RelationGoodsFragment list with the search box and the sort bar (综合 / 销量 / 价格).
 */
public class RelationDetailActivity extends BaseXActivity {
    private TextView rel_desc;
    private GoodsTimeView rel_time;
    private EditText rel_search_edt;
    private View rel_search_btn;
    private TextView[] sorts;
    /**
     * Receives every keyword and sort change from this activity.
     */
    private RelationGoodsFragment goodsFragment;
    /**
     * Price sort direction for the next tap: 1 asc, 2 desc.
     */
    private int priceRule = 1;

    public static void start(Context context, String combinationSaleId, String name) {
        Intent intent = new Intent(context, RelationDetailActivity.class);
        intent.putExtra("combinationSaleId", combinationSaleId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relation_detail;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText(getIntent().getStringExtra("name"));
        goodsFragment = RelationGoodsFragment.newInstance(getIntent().getStringExtra("combinationSaleId"));
        // Added during creation so the list exists before any search or sort tap reaches it.
        getSupportFragmentManager().beginTransaction().replace(R.id.rel_goods, goodsFragment).commit();
    }

    @Override
    protected void initView() {
        super.initView();
        rel_desc = findViewById(R.id.rel_desc);
        rel_time = findViewById(R.id.rel_time);
        rel_search_edt = findViewById(R.id.rel_search_edt);
        rel_search_btn = findViewById(R.id.rel_search_btn);
        sorts = new TextView[]{findViewById(R.id.rel_sort_0), findViewById(R.id.rel_sort_1), findViewById(R.id.rel_sort_2)};
        // The countdown starts hidden; only setDataInfo shows it, and only for a sale that has not
        // ended.
        rel_time.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        rel_time.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int code, Object... values) {
                // 101: the sale has ended.
                rel_time.setVisibility(View.GONE);
            }
        });
        rel_search_btn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hideSoftKeyboard(RelationDetailActivity.this);
                // Trimmed, so spaces alone search for "".
                goodsFragment.setKeywords(rel_search_edt.getText().toString().trim());
            }
        });
        for (int i = 0; i < sorts.length; i++) {
            // A final copy per loop pass, so each button sends its own column.
            final int column = i;
            sorts[i].setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    pickSort(column);
                }
            });
        }
    }

    /**
     * Column 0 clears sorting, 1 sorts by sales (desc), 2 by price, switching asc/desc on each tap.
     */
    private void pickSort(int column) {
        for (int i = 0; i < sorts.length; i++) {
            // The picked column turns red and the others go back to dark grey.
            sorts[i].setTextColor(Color.parseColor(i == column ? "#E8392E" : "#333333"));
        }
        if (column == 2) {
            // priceRule 1 gives 价格↑ and setOrder(2, 1), then switches to 2. The next tap gives 价格↓
            // and setOrder(2, 2), then switches back to 1.
            sorts[2].setText(priceRule == 1 ? "价格↑" : "价格↓");
            goodsFragment.setOrder(2, priceRule);
            priceRule = priceRule == 1 ? 2 : 1;
        } else {
            sorts[2].setText("价格");
            // Resetting here makes the next price tap start ascending again.
            priceRule = 1;
            // Direction 2 is passed for both columns 0 and 1.
            goodsFragment.setOrder(column, 2);
        }
    }

    /**
     * Header of the sale; startDate, endDate and now are epoch seconds.
     */
    public void setDataInfo(RelationBean info) {
        // A null header leaves the screen as it is.
        if (info == null) {
            return;
        }
        // An empty name keeps the title taken from the intent.
        if (!TextUtils.isEmpty(info.name)) {
            setTitleText(info.name);
        }
        rel_desc.setText(info.description);
        rel_desc.setVisibility(TextUtils.isEmpty(info.description) ? View.GONE : View.VISIBLE);
        long now;
        try {
            // Server time in seconds. A null or non-numeric value falls back to the device clock,
            // converted from milliseconds to seconds.
            now = Long.parseLong(info.now);
        } catch (Exception e) {
            now = System.currentTimeMillis() / 1000;
        }
        // With now 1000 and endDate 1600 the countdown shows and gets 1000000 and 1600000, both
        // scaled to milliseconds. An endDate at or before now hides it.
        if (info.endDate > now) {
            rel_time.setVisibility(View.VISIBLE);
            rel_time.setDate(now * 1000, info.endDate * 1000);
        } else {
            rel_time.setVisibility(View.GONE);
        }
    }
}
