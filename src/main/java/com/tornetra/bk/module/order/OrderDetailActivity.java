/*
 * Shows one order, named by the "orderNumber" extra, through two independent requests started in
 * initData. getDetail fills in state, time, amount and address and records whether any after-sale
 * entries exist. The goods request passes its list to the fragment that initCreate attached.
 * Tapping the after-sale entry opens ShouhouActivity with a StartShou whose isCallback is 1 once
 * hasAfterSale is true. onRestart runs getDetail again, so the flag and the text pick up changes
 * made while the activity was away.
 */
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
import com.tornetra.bk.bean.common.OrderItem;
import com.tornetra.bk.bean.goods.OrderGoods;
import com.tornetra.bk.module.order.fragment.OrderGoodsFragment;
import com.tornetra.bk.module.order.shouhou.ShouhouActivity;
import com.tornetra.bk.module.order.shouhou.StartShou;
import com.tornetra.bk.tools.BankTools;
import com.tornetra.bk.tools.ListUtils;
import com.tornetra.bk.tools.NoDoubleClickListener;

import java.util.List;

/**
 * One order: its number, state, amount and address, its goods (OrderGoodsFragment) and the
 * after-sale entry, which shows the order's request read-only once there is one.
 */
public class OrderDetailActivity extends BaseXActivity {
    private TextView order_detail_number;
    private View order_detail_shou;
    private OrderGoodsFragment goodsFragment;
    private String orderNumber;
    /**
     * Only getDetail's success path writes this. It is false until the first detail reply, so a
     * tap before then opens the form as if no request existed.
     */
    private boolean hasAfterSale;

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
        // commitNow attaches the fragment before this method returns, so it is in place ahead of
        // any goods reply.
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
                // 1 when the order already has after-sale entries and 0 otherwise, read at tap
                // time, so it reflects the latest getDetail reply.
                startShou.isCallback = hasAfterSale ? 1 : 0;
                ShouhouActivity.start(OrderDetailActivity.this, startShou);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The goods reply hides this on success and on failure; getDetail never touches the
        // loading view, which lets onRestart call it with none shown.
        showLoadingView();
        getDetail();
        CommonApi.buildOrderGoodsApi(orderNumber).submit(new RequestBack<ResponseData<List<OrderGoods>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<OrderGoods>> response) {
                hideLoadingView();
                // A null goods list is handled like an error code: the server message is toasted
                // and the fragment gets nothing.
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

    /** Back from the after-sale form, a request just sent makes 申请售后 show it. */
    @Override
    protected void onRestart() {
        super.onRestart();
        getDetail();
    }

    private void getDetail() {
        CommonApi.buildOrderDetailApi(orderNumber).submit(new RequestBack<ResponseData<OrderItem>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<OrderItem> response) {
                if (response.getCode() != 200 || response.getContent() == null) {
                    CmToast.showLong(OrderDetailActivity.this, response.getMessage());
                    return;
                }
                OrderItem order = response.getContent();
                // Recomputed on every detail reply, so after onRestart the flag can turn true once
                // a new request exists.
                hasAfterSale = !ListUtils.isEmpty(order.afterSales);
                ((TextView) findViewById(R.id.order_detail_status)).setText("订单状态：" + order.statusName + "\n下单时间：" + order.createTime
                        + "\n应付金额：" + BankTools.showRmbMoney(order.getPayableAmount()));
                // With no address, the address view keeps its layout text instead of reading from
                // null.
                if (order.address != null) {
                    ((TextView) findViewById(R.id.order_detail_address)).setText("收货地址：" + order.address.getConsignee() + " " + order.address.getMobile()
                            + "\n" + order.address.getDistrict() + " " + order.address.getAddress());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failed refresh toasts but leaves hasAfterSale and the shown text as they were.
                CmToast.showLong(OrderDetailActivity.this, "查询失败,请检查网络是否通畅");
            }
        });
    }
}
