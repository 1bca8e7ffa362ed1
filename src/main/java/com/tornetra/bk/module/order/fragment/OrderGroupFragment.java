/*
 * Shows one tab of the order list, filtered by the type given to newInstance, with
 * pull-to-refresh, paged loading and action buttons on each order. getHttp fetches a page for the
 * current type, the page number and the host OrderMangerActivity's search text, then replaces or
 * extends itemList, the list the adapter displays. Refresh, initEvery (unless isUp is cleared),
 * upData, a successful cancellation and an OrderPay event with status 0 reload from page 0, while
 * load-more advances the page. Row buttons open details, payment, voucher upload, invoices or
 * logistics, or call CommonApi to re-purchase or cancel with the loading view shown.
 */
package com.tornetra.bk.module.order.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXFragment;
import com.tornetra.bk.base.xxbase.event.MyEvent;
import com.tornetra.bk.bean.base.PageResult;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.common.OrderItem;
import com.tornetra.bk.bean.common.OrderPay;
import com.tornetra.bk.module.order.ExpressActivity;
import com.tornetra.bk.module.order.OrderDetailActivity;
import com.tornetra.bk.module.order.OrderMangerActivity;
import com.tornetra.bk.module.order.adapter.OrderGroupAdapter;
import com.tornetra.bk.tools.ListUtils;
import com.tornetra.bk.tools.OnAppListener;
import com.tornetra.bk.tools.ShareInvoiceUtils;
import com.tornetra.bk.tools.Tools;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderGroupFragment extends BaseXFragment {
    private SmartRefreshLayout group_fresh;
    private RecyclerView group_re;

    private OrderGroupAdapter adapter;
    /**
     * page is the zero-based page last requested; type stays 0 if no arguments were set.
     */
    private int type, page = 0;
    private List<OrderItem> itemList;
    /**
     * Cleared when the detail screen is opened, so the next initEvery skips one reload and sets
     * the flag back to true.
     */
    private boolean isUp = true;

    public static OrderGroupFragment newInstance(int type) {
        Bundle args = new Bundle();
        OrderGroupFragment fragment = new OrderGroupFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initCreate(View view) {
        super.initCreate(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
        // itemList starts empty and is shared with the adapter until the first page-0 response
        // replaces it.
        itemList = new ArrayList<>();
        adapter = new OrderGroupAdapter(itemList);
    }

    @Override
    protected void initView() {
        super.initView();
        group_fresh = findViewById(R.id.group_fresh);
        group_re = findViewById(R.id.group_re);
        group_re.setAdapter(adapter);
        group_re.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(group_re);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Load-more runs only on an explicit pull, and not at all while the list is shorter than
        // the screen.
        group_fresh.setEnableAutoLoadMore(false);
        group_fresh.setEnableLoadMoreWhenContentNotFull(false);
        group_fresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                getHttp();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, and getHttp steps it back on failure or
                // an error code. For example, a failed load of page 2 leaves page at 1, so the
                // next pull asks for page 2 again.
                page++;
                getHttp();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.v_btn_scan://跳转至详情

                        isUp = false;
                        OrderDetailActivity.start(getContext(), itemList.get(position).getOrderNumber());
                        break;

                    case R.id.tv_btn_1://去付款

                        // Orders of category 2 are offered only payment option 3; all other orders
                        // get options 1, 2 and 3.
                        if (itemList.get(position).getCategory() == 2) {
                            Tools.showPay(getActivity(), 1, itemList.get(position).getId() + "", itemList.get(position).getOrderNumber(), itemList.get(position).getPayableAmount(), Arrays.asList(3));
                        } else {
                            Tools.showPay(getActivity(), 1, itemList.get(position).getId() + "", itemList.get(position).getOrderNumber(), itemList.get(position).getPayableAmount(), Arrays.asList(1, 2, 3));
                        }

                        break;
                    case R.id.tv_btn_0://再次购买
                        buyAgain(itemList.get(position).getOrderNumber());

                        break;
                    case R.id.tv_btn_2://取消订单

                        orderCancel(itemList.get(position).getOrderNumber());
                        break;
                    case R.id.tv_btn_3://上传汇款凭证

                        VoucherImgActivity.start(getContext(), itemList.get(position).getId(), itemList.get(position).getTransferAccountPicture());
                        break;
                    case R.id.tv_btn_5://查看发票

                        // With no invoice a toast is shown; exactly one invoice opens directly,
                        // without a picker.
                        if (ListUtils.isEmpty(itemList.get(position).getElectronicInvoice())) {
                            CmToast.showLong(getContext(), "无发票信息");
                            return;
                        }
                        if (itemList.get(position).getElectronicInvoice().size() == 1) {
                            ShareInvoiceUtils.loadPdf(getActivity(), itemList.get(position).getElectronicInvoice().get(0).getLink());
                        } else {
                            // Labels are numbered from 1 in invoice order. For example, three
                            // invoices give labels 1 to 3, and picking the second returns index 1.
                            List<String> invoiceNames = new ArrayList<>();
                            for (int i = 0; i < itemList.get(position).getElectronicInvoice().size(); i++) {
                                invoiceNames.add("下载发票" + (i + 1));
                            }
                            ButListPop pop = new ButListPop(getContext(), invoiceNames);
                            pop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                                @Override
                                public void onCallback(int code, Object... values) {
                                    if (code == 12122) {
                                        // values[1] is the row index in invoiceNames, which
                                        // follows the order of getElectronicInvoice.
                                        ShareInvoiceUtils.loadPdf(getActivity(), itemList.get(position).getElectronicInvoice().get((int) values[1]).getLink());
                                    }
                                }
                            });
                            pop.show();
                        }

                        break;
                    case R.id.tv_btn_6://物流跟踪

                        ExpressActivity.start(getContext(), itemList.get(position).getOrderNumber());
                        break;
                }
            }
        });
    }

    /**
     * Reloads from the first page with the loading view shown, for callers outside this fragment.
     */
    public void upData() {
        page = 0;
        showLoadingView();
        getHttp();
    }

    @Override
    protected void initEvery() {
        super.initEvery();
        // The loading view appears only when the list is empty, so a reload over existing rows
        // shows no loading view.
        if (isUp) {
            if (ListUtils.isEmpty(adapter.getData())) {
                showLoadingView();
            }
            page = 0;
            getHttp();
        } else {
            isUp = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageWxPay(OrderPay pay) {
        // Only a payment status of 0 reloads the list from page 0.
        if (pay.getStatus() == 0) {
            showLoadingView();
            page = 0;
            getHttp();
        }
    }

    private void getHttp() {
        String txt = "";
        try {
            // If the host is not an OrderMangerActivity, the cast throws and the empty search text
            // is used.
            txt = ((OrderMangerActivity) getActivity()).getTxt();
        } catch (Exception e) {
        }
        CommonApi.buildOrderListApi(type, page, txt).submit(new RequestBack<ResponseData<PageResult<OrderItem>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PageResult<OrderItem>> data) {
                if (data.getCode() == 200) {
                    // Page 0 clears the old rows first, and an empty result shows the empty
                    // layout. Otherwise itemList is replaced by the response list and handed to
                    // setNewData, so later appends and row clicks use the same list the adapter
                    // holds.
                    if (page == 0) {
                        itemList.clear();
                        adapter.notifyDataSetChanged();
                        if (ListUtils.isEmpty(data.getContent().getData())) {
                            adapter.setEmptyView(R.layout.layout_base_empty);
                        } else {
                            itemList = data.getContent().getData();
                            adapter.setNewData(itemList);
                        }
                    } else {
                        // Later pages append to that same list and then refresh the adapter.
                        itemList.addAll(data.getContent().getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // An error code undoes the page advance, shows the empty layout and toasts the
                    // server message.
                    page--;
                    adapter.setEmptyView(R.layout.layout_base_empty);
                    CmToast.showLong(getContext(), data.getMessage());
                }
                hideLoadingView();
                // Both indicators are finished because this request may have come from either a
                // refresh or a load-more.
                group_fresh.finishLoadMore();
                group_fresh.finishRefresh();
            }

            @Override
            public void onFailed(ERR err) {
                // A network failure undoes the page advance and also clears every row, leaving
                // only the empty layout.
                page--;
                itemList.clear();
                adapter.notifyDataSetChanged();
                adapter.setEmptyView(R.layout.layout_base_empty);
                hideLoadingView();
                group_fresh.finishLoadMore();
                group_fresh.finishRefresh();
                CmToast.showLong(getContext(), "切换失败，请检查网络是否通畅");
            }
        });
    }


    /**
     * Sends the order number to the re-purchase API. On code 200 it toasts the returned content,
     * or a fixed message if that throws, and broadcasts event 332133; on any other code it toasts
     * the server message.
     */
    private void buyAgain(String orderNumber) {
        showLoadingView();
        CommonApi.buildOrderBuyApi(orderNumber).submit(new RequestBack<ResponseData<String>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode() == 200) {
                    try {
                        CmToast.showLong(getContext(), data.getContent());
                    } catch (Exception e) {
                        CmToast.showLong(getContext(), "添加成功");
                    }
                    MyEvent.sendEvent(332133);
                } else {
                    CmToast.showLong(getContext(), data.getMessage());
                }
                hideLoadingView();
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(getContext(), "再次购买失败，请检查网络是否通畅");
            }
        });
    }

    /**
     * Cancels the order and, on code 200, reloads from page 0 so the list shows the order's new
     * state. The loading view is hidden before the result is handled.
     */
    private void orderCancel(String orderNumber) {
        showLoadingView();
        CommonApi.buildOrderCancelApi(orderNumber).submit(new RequestBack<ResponseData<String>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                hideLoadingView();
                if (data.getCode() == 200) {
                    CmToast.showLong(getContext(), "取消成功");
                    page = 0;
                    getHttp();
                } else {
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(getContext(), "订单取消失败，请检查网络是否通畅");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_group;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
