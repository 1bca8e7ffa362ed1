/*
 * Brand area screen. initData fetches the brand page for the current search text, fills the banner
 * and flattens the items of every HomeUnit into one four-column grid. The search confirm button
 * reruns initData, so a search replaces both the banner and the grid. Tapping a brand hands its
 * HomeItem to SkipTools.skipAdv.
 */
package com.tornetra.bk.main.page_home.brand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.common.HomeItem;
import com.tornetra.bk.bean.common.HomeUnit;
import com.tornetra.bk.bean.common.NewBrandBean;
import com.tornetra.bk.main.page_home.home.view.HomeBannerView;
import com.tornetra.bk.tools.SkipTools;

import java.util.ArrayList;
import java.util.List;

/**
 * Brand area (route /brandArea).
 */
public class NewBrandActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewBrandActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_brand;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("品牌专区");
    }

    /**
     * Built at construction, before initView attaches it to the grid and before initListener reads
     * its data.
     */
    private final NewBrandAdapter adapter = new NewBrandAdapter(new ArrayList<>());
    private EditText brand_search;
    private HomeBannerView brand_banner;

    @Override
    protected void initView() {
        super.initView();
        brand_search = findViewById(R.id.brand_search);
        brand_banner = findViewById(R.id.brand_banner);
        RecyclerView brand_re = findViewById(R.id.brand_re);
        brand_re.setLayoutManager(new GridLayoutManager(this, 4));
        brand_re.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Reruns the whole load with the box's current text instead of filtering locally.
        findViewById(R.id.brand_search_ok).setOnClickListener(v -> initData());
        adapter.setOnItemClickListener((quickAdapter, view, position) -> SkipTools.skipAdv(this, adapter.getData().get(position)));
    }

    @Override
    protected void initData() {
        super.initData();
        // This reads brand_search, so initView must have run first; the text is trimmed, and the
        // second argument is 0 on every call.
        CommonApi.buildBrandAreaApi(brand_search.getText().toString().trim(), 0).submit(new RequestBack<ResponseData<NewBrandBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<NewBrandBean> data) {
                // A non-200 code shows the message and keeps the previous banner and grid.
                if (data.getCode() != 200) {
                    CmToast.showLong(NewBrandActivity.this, data.getMessage());
                    return;
                }
                brand_banner.setAdvDatas(data.getContent().banner);
                List<HomeItem> items = new ArrayList<>();
                // A null list gives an empty grid; units are concatenated in order, so units of 3
                // and 5 items give 8 cells.
                if (data.getContent().list != null) {
                    for (HomeUnit unit : data.getContent().list) {
                        items.addAll(unit.getItems());
                    }
                }
                // setNewData replaces the grid's data, so each search replaces the previous
                // results rather than appending to them.
                adapter.setNewData(items);
            }

            // On failure nothing changes and nothing is shown.
            @Override
            public void onFailed(ERR err) {
            }
        });
    }
}
