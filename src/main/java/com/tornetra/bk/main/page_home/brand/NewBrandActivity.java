package com.tornetra.bk.main.page_home.brand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXActivity;

/**
 * Brand area (route /brandArea).
 */
public class NewBrandActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewBrandActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_base_empty;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("品牌专区");
    }
}
