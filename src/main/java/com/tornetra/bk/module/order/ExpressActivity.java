package com.tornetra.bk.module.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXActivity;

/**
 * Logistics tracking (物流跟踪) of one order.
 */
public class ExpressActivity extends BaseXActivity {

    public static void start(Context context, String orderNumber) {
        Intent intent = new Intent(context, ExpressActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_express;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("物流跟踪");
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.express_number)).setText("订单编号：" + getIntent().getStringExtra("orderNumber"));
    }
}
