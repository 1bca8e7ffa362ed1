/*
 * Lists recharge packages and starts payment for the one whose buy button is tapped. initData
 * fetches the package list and swaps it into the shared adapter. The item-child click reads the
 * tapped package's id from that same adapter data and asks the server to create a purchase order.
 * On code 200 it passes the returned order id, number and amount to Tools.showCouponPay. Non-200
 * replies show the server message as a toast, and the failure callbacks do nothing.
 */
package com.tornetra.bk.module.increment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.common.TgqPayBean;
import com.tornetra.bk.module.increment.bean.DepositPackage;
import com.tornetra.bk.tools.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Recharge packages (route /rechangePackage).
 */
public class DepositActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, DepositActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deposit;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("充值套餐");
    }

    /**
     * Built when the activity object is constructed, so initView and initListener both work on
     * this one instance; it stays empty until initData's reply arrives.
     */
    private final DepositAdapter adapter = new DepositAdapter(new ArrayList<>());

    @Override
    protected void initView() {
        super.initView();
        RecyclerView deposit_re = findViewById(R.id.deposit_re);
        deposit_re.setLayoutManager(new LinearLayoutManager(this));
        deposit_re.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Only child views registered through addOnClickListener in DepositAdapter.convert reach
        // this listener, and position indexes adapter.getData().
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            CommonApi.buildBuyDepositApi(adapter.getData().get(position).id).submit(new RequestBack<ResponseData<TgqPayBean>>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(ResponseData<TgqPayBean> data) {
                    if (data.getCode() != 200) {
                        CmToast.showLong(DepositActivity.this, data.getMessage());
                        return;
                    }
                    Tools.showCouponPay(DepositActivity.this, 4, data.getContent().order_id, data.getContent().order_number, data.getContent().order_amount, new ArrayList<>());
                }

                @Override
                public void onFailed(ERR err) {
                }
            });
        });
    }

    @Override
    protected void initData() {
        super.initData();
        CommonApi.buildActivitsDepositApi().submit(new RequestBack<ResponseData<List<DepositPackage>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<DepositPackage>> data) {
                if (data.getCode() == 200) {
                    // setNewData replaces the whole list, so a later load would not add the rows
                    // twice.
                    adapter.setNewData(data.getContent());
                } else {
                    CmToast.showLong(DepositActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
            }
        });
    }
}
