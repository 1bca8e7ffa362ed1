/*
 * Lists coupons for sale and starts payment for one. initData loads the list into the shared
 * adapter. A child click on a row asks the server to create an order for that coupon, opens the
 * payment dialog with the returned order data, and reloads the list so each row's bought and stock
 * state comes from the server again.
 */
package com.tornetra.bk.module.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.common.TgqPayBean;
import com.tornetra.bk.module.coupon.bean.BuyCoupon;
import com.tornetra.bk.tools.Tools;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Coupon centre (领券中心).
 */
public class CouponActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, CouponActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("领券中心");
    }

    /**
     * Shared by the list, the click handler and both callbacks; empty until initData answers.
     */
    private final CouponBuyAdapter adapter = new CouponBuyAdapter(new ArrayList<>());

    @Override
    protected void initView() {
        super.initView();
        RecyclerView coupon_re = findViewById(R.id.coupon_re);
        coupon_re.setLayoutManager(new LinearLayoutManager(this));
        coupon_re.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Rows already bought (bought == 1) or with no stock left are ignored, matching the texts
        // the adapter puts on their buttons.
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            BuyCoupon coupon = adapter.getData().get(position);
            if (coupon.bought == 1 || coupon.stock <= 0) return;
            // The server answers with an order to pay, not a finished purchase.
            CommonApi.buildBuyCouponApi(coupon.id).submit(new RequestBack<ResponseData<TgqPayBean>>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(ResponseData<TgqPayBean> data) {
                    if (data.getCode() != 200) {
                        CmToast.showLong(CouponActivity.this, data.getMessage());
                        return;
                    }
                    // Opens payment for the created order using its id, number and amount.
                    Tools.showCouponPay(CouponActivity.this, 4, data.getContent().order_id, data.getContent().order_number, data.getContent().order_amount, new ArrayList<>());
                    // Reloads the coupon list once the order exists; a failed or non-200 purchase
                    // does not reload.
                    initData();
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
        CommonApi.buildActivitsCouponApi().submit(new RequestBack<ResponseData<List<BuyCoupon>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<BuyCoupon>> data) {
                if (data.getCode() == 200) {
                    // Replaces all rows with the server's list.
                    adapter.setNewData(data.getContent());
                } else {
                    // A non-200 code keeps the old rows and shows the server message; a network
                    // failure shows nothing.
                    CmToast.showLong(CouponActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
            }
        });
    }
}
