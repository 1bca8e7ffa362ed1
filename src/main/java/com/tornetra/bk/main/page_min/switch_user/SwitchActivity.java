package com.tornetra.bk.main.page_min.switch_user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXActivity;

/**
 * Member switch (切换会员).
 */
public class SwitchActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SwitchActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_base_empty;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("切换会员");
    }
}
