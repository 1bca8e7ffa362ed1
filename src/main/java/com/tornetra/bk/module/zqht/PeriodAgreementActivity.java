package com.tornetra.bk.module.zqht;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXActivity;

/**
 * Credit-term electronic contract (route /nativeApp/electronicContract).
 */
public class PeriodAgreementActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, PeriodAgreementActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_base_empty;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("电子合同");
    }
}
