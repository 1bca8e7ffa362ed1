package com.tornetra.bk.module.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXActivity;

/**
 * Flash-sale area (route /skillArea).
 */
public class SeckillActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SeckillActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_base_empty;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("秒杀专区");
    }
}
