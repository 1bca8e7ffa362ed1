package com.tornetra.bk.module.increment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXActivity;

/**
 * Recharge packages (route /rechangePackage).
 */
public class DepositActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, DepositActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_base_empty;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("充值套餐");
    }
}
