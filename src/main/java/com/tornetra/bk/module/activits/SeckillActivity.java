/*
 * Hosts the flash-sale list and wires its buy button. Unlike the other areas, the list has no type
 * to set, so initView registers the child-click handler first and then starts the load itself with
 * refreshLoading.
 */
package com.tornetra.bk.module.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.module.activits.bean.SeckillGoods;
import com.tornetra.bk.module.activits.view.SeckillListView;

/**
 * Flash-sale area (route /skillArea).
 */
public class SeckillActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SeckillActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seckill;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("秒杀专区");
    }

    @Override
    protected void initView() {
        super.initView();
        final SeckillListView seckill_list_view = findViewById(R.id.seckill_list_view);
        // Any child click on a row is treated as a purchase; the adapter registers only rsg_buy,
        // so that button is the one that fires. buy rejects rows with no stock before calling the
        // server.
        seckill_list_view.getAdapter().setOnItemChildClickListener((adapter, view, position) ->
                seckill_list_view.buy((SeckillGoods) adapter.getData().get(position)));
        seckill_list_view.refreshLoading();
    }
}
