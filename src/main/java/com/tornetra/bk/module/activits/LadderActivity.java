/*
 * Shows the tiered-price area, a titled screen that puts the shared activity goods list into
 * LADDER mode. That mode's request is built with fixed zero and empty-string arguments and only
 * the page varies.
 */
package com.tornetra.bk.module.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.module.activits.view.ActivitsGoodsListView;

/**
 * Tiered-price area (route /ladderArea).
 */
public class LadderActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, LadderActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ladder;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("阶梯价专区");
    }

    @Override
    protected void initView() {
        super.initView();
        // setType stores LADDER and immediately calls refreshLoading, so this line is also the
        // screen's first network request.
        ActivitsGoodsListView activits_goods_view = findViewById(R.id.activits_goods_view);
        activits_goods_view.setType(ActivitsGoodsListView.LADDER);
    }
}
