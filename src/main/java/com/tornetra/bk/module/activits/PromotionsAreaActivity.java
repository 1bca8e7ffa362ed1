package com.tornetra.bk.module.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXActivity;

/**
 * Discount area; type "discountNormal" (折扣专区) or "discountActivity" (活动专区).
 */
public class PromotionsAreaActivity extends BaseXActivity {

    public static void start(Context context, String type) {
        Intent intent = new Intent(context, PromotionsAreaActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_base_empty;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("discountActivity".equals(getIntent().getStringExtra("type")) ? "活动专区" : "折扣专区");
    }
}
