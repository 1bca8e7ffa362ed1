/*
 * Shows the tracking steps of the order whose number arrives as the "orderNumber" extra. initView
 * prints that number. initData shows the loading view and requests the logistics record. On
 * success it writes the carrier and waybill line and inflates one item_express_step row per step
 * into express_steps, each with the step text above its time. An empty step list shows 暂无物流信息
 * instead, and errors end in a toast.
 */
package com.tornetra.bk.module.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.common.OrderLogistics;
import com.tornetra.bk.tools.ListUtils;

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

    @Override
    protected void initData() {
        super.initData();
        showLoadingView();
        CommonApi.buildgetOrderLogistics(getIntent().getStringExtra("orderNumber")).submit(new RequestBack<ResponseData<OrderLogistics>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<OrderLogistics> response) {
                hideLoadingView();
                // A non-200 code and null content both toast the server message; the loading view
                // was already hidden just above, so it does not stay up.
                if (response.getCode() != 200 || response.getContent() == null) {
                    CmToast.showLong(ExpressActivity.this, response.getMessage());
                    return;
                }
                OrderLogistics logistics = response.getContent();
                TextView company = findViewById(R.id.express_company);
                // Checked before the carrier line is built, so an order with no steps shows only
                // the notice and no rows.
                if (ListUtils.isEmpty(logistics.list)) {
                    company.setText("暂无物流信息");
                    return;
                }
                company.setText(logistics.expressName + "  运单号：" + logistics.expressNumber);
                LinearLayout steps = findViewById(R.id.express_steps);
                for (OrderLogistics.Step step : logistics.list) {
                    // Inflating with steps as parent and attachToRoot false gives the row
                    // LinearLayout params without adding it; addView then appends rows in server
                    // order, so three steps give three rows top to bottom.
                    TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_express_step, steps, false);
                    row.setText(step.context + "\n" + step.time);
                    steps.addView(row);
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(ExpressActivity.this, "查询失败,请检查网络是否通畅");
            }
        });
    }
}
