/*
 * Shows one of two promotion areas, chosen by the "type" extra given to start. Both the title and
 * the list mode read that extra: "discountActivity" gives the activity title and ACTIVITY mode,
 * and any other value, including a missing extra, gives the discount title and GIFT mode.
 */
package com.tornetra.bk.module.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.module.activits.view.ActivitsGoodsListView;

/**
 * Discount area; type "discountNormal" (折扣专区) or "discountActivity" (活动专区).
 */
public class PromotionsAreaActivity extends BaseXActivity {

    /**
     * type is read back twice, in initCreate and initView; strings other than "discountActivity"
     * all fall into the discount branch.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, PromotionsAreaActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_promotions_area;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("discountActivity".equals(getIntent().getStringExtra("type")) ? "活动专区" : "折扣专区");
    }

    @Override
    protected void initView() {
        super.initView();
        ActivitsGoodsListView activits_goods_view = findViewById(R.id.activits_goods_view);
        // Must agree with the title test above; a null extra fails equals and selects GIFT, whose
        // promotion request passes 0 instead of 1.
        activits_goods_view.setType("discountActivity".equals(getIntent().getStringExtra("type")) ? ActivitsGoodsListView.ACTIVITY : ActivitsGoodsListView.GIFT);
    }
}
