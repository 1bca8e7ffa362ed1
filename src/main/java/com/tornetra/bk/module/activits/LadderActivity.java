package com.tornetra.bk.module.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXActivity;

/**
 * Tiered-price area (route /ladderArea).
 */
public class LadderActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, LadderActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_base_empty;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("阶梯价专区");
    }
}
