package com.tornetra.bk.main.page_min.demand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXActivity;

/**
 * My purchase requests (我的求购).
 */
public class DemandListActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, DemandListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_base_empty;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("我的求购");
    }
}
