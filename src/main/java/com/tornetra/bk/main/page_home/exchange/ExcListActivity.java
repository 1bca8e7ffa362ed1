/*
 * Lists the goods of the exchange activity in a GoodsAutoListView and handles taps on each row.
 * initData builds a GoodsWords object and hands it to the list view through setData. initListener
 * wires the adapter's child clicks: the add button opens a GoodsAddPop for that item, and the row
 * body opens GoodsDetailActivity unless the item has no id.
 */
package com.tornetra.bk.main.page_home.exchange;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.ui.other.CmToast;
import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.bean.common.GoodsWords;
import com.tornetra.bk.bean.goods.Goods;
import com.tornetra.bk.main.page_home.goods_list.view.GoodsAutoListView;
import com.tornetra.bk.module.goods.GoodsDetailActivity;
import com.tornetra.bk.tools.item.GoodsAddPop;

public class ExcListActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ExcListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exc_list;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);

        setTitleText("换购活动");
    }

    private GoodsAutoListView exc_goods_view;
    private GoodsWords words;
    @Override
    protected void initView() {
        super.initView();
        exc_goods_view = findViewById(R.id.exc_goods_view);
    }

    @Override
    protected void initData() {
        super.initData();
        words = new GoodsWords();
        // Both fields are set to 15 before setData, so the list view receives the object already
        // filled.
        words.columnType = 15;
        words.customizedLabel = 15;
        exc_goods_view.setData(words);
    }

    @Override
    protected void initListener() {
        super.initListener();
        exc_goods_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is looked up by position in the adapter's current data, so it is
                // whatever the list view holds at the moment of the tap.
                Goods goods = (Goods) exc_goods_view.getAdapter().getData().get(position);
                int id = view.getId();
                if (id == R.id.regm_add) {
                    GoodsAddPop pop = new GoodsAddPop(ExcListActivity.this,GoodsAddPop.setData(goods));
                    pop.show();
                } else if (id == R.id.regm_lyout) {
                    // An id of 0 cannot be opened; a long toast is shown instead of starting the
                    // detail screen.
                    if (goods.getId()==0) {
                        CmToast.showLong(ExcListActivity.this, "未查询到商品信息");
                        return;
                    }
                    GoodsDetailActivity.start(ExcListActivity.this, goods.getId());
                }
            }
        });
    }
}
