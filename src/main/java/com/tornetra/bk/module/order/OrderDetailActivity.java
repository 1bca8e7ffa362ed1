package com.tornetra.bk.module.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.goods.OrderGoods;
import com.tornetra.bk.module.order.fragment.OrderGoodsFragment;
import com.tornetra.bk.module.order.shouhou.ShouhouActivity;
import com.tornetra.bk.module.order.shouhou.StartShou;
import com.tornetra.bk.tools.NoDoubleClickListener;

import java.util.List;

/**
 * One order: its number, its goods (OrderGoodsFragment) and the after-sale entry.
 */
public class OrderDetailActivity extends BaseXActivity {
    private TextView order_detail_number;
    private View order_detail_shou;
    private OrderGoodsFragment goodsFragment;
    private String orderNumber;

    public static void start(Context context, String orderNumber) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("订单详情");
        orderNumber = getIntent().getStringExtra("orderNumber");
        goodsFragment = OrderGoodsFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.order_detail_goods, goodsFragment).commitNow();
    }

    @Override
    protected void initView() {
        super.initView();
        order_detail_number = findViewById(R.id.order_detail_number);
        order_detail_shou = findViewById(R.id.order_detail_shou);
        order_detail_number.setText("订单编号：" + orderNumber);
    }

    @Override
    protected void initListener() {
        super.initListener();
        order_detail_shou.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                StartShou startShou = new StartShou();
                startShou.order_id = orderNumber;
                ShouhouActivity.start(OrderDetailActivity.this, startShou);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        showLoadingView();
        CommonApi.buildOrderGoodsApi(orderNumber).submit(new RequestBack<ResponseData<List<OrderGoods>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<OrderGoods>> response) {
                hideLoadingView();
                if (response.getCode() == 200 && response.getContent() != null) {
                    goodsFragment.setOrderGoods(response.getContent());
                } else {
                    CmToast.showLong(OrderDetailActivity.this, response.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(OrderDetailActivity.this, "查询失败,请检查网络是否通畅");
            }
        });
    }
}
