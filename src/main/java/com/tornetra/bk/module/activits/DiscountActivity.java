package com.tornetra.bk.module.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXActivity;

/**
 * Promotion area (route /promotionArea).
 */
public class DiscountActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, DiscountActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_base_empty;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("优惠专区");
    }
}
