package com.tornetra.bk.module.columnclinic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXActivity;

/**
 * Clinic area (route /clinicArea).
 */
public class ClinicAreaActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ClinicAreaActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_base_empty;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("诊所专区");
    }
}
