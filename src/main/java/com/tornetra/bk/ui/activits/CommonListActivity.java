/*
 * Shows one paged list chosen by the "type" extra, which picks the title, the row adapter, the tap
 * action and which CommonApi request is built. requestData(page) builds a callback for that list
 * and submits the request, and success and failure both end in setPage. setPage stops the refresh
 * and load-more spinners and, on success, either replaces the rows (page 0) or appends them and
 * remembers the page. Pull-to-refresh asks for page 0 again, load-more for page + 1.
 */
package com.tornetra.bk.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.NetApi;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.common.OrderItem;
import com.tornetra.bk.bean.goods.Goods;
import com.tornetra.bk.main.page_home.home.bean.PageList;
import com.tornetra.bk.main.page_home.home.more.MoreListAdapter;
import com.tornetra.bk.module.order.OrderDetailActivity;
import com.tornetra.bk.tools.BankTools;
import com.tornetra.bk.tools.item.GoodsClass;

import java.util.ArrayList;
import java.util.List;

/**
 * One of the account's lists, 40 to a page (pages counted from 0): type 1 frequently bought
 * goods, 2 favourite goods, 4 credit-term orders.
 */
public class CommonListActivity extends BaseXActivity {

    public static final int TYPE_REGULAR = 1;
    public static final int TYPE_COLLECT = 2;
    public static final int TYPE_PERIOD = 4;

    /**
     * Set once in initCreate; any value other than 2 or 4 takes the frequently-bought branch for
     * title, adapter, taps and request alike.
     */
    private int type;
    /**
     * Last page that loaded successfully; load-more asks for the one after it, so a failed request
     * doesn't skip a page.
     */
    private int page;
    private SmartRefreshLayout common_list_refresh;
    private View common_list_empty;
    /**
     * Raw type because it holds order rows for credit-term orders and goods rows otherwise.
     */
    private BaseQuickAdapter adapter;

    /**
     * flag is kept with the screen; no use of it can be seen.
     */
    public static void start(Context context, int type, boolean flag) {
        Intent intent = new Intent(context, CommonListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        // A missing extra falls back to frequently bought goods.
        type = getIntent().getIntExtra("type", TYPE_REGULAR);
        setTitleText(type == TYPE_COLLECT ? "我的收藏" : type == TYPE_PERIOD ? "账期订单" : "常购清单");
        if (type == TYPE_PERIOD) {
            // The adapter is made here so it exists before initView attaches it and initListener
            // sets its click handlers.
            adapter = new BaseQuickAdapter<OrderItem, BaseViewHolder>(R.layout.item_common_list_order, new ArrayList<>()) {
                @Override
                protected void convert(BaseViewHolder helper, OrderItem item) {
                    helper.setText(R.id.common_order_number, "订单号：" + item.getOrderNumber());
                    helper.setText(R.id.common_order_amount, "应付金额：" + BankTools.showRmbMoney(item.getPayableAmount()));
                }
            };
        } else {
            adapter = new MoreListAdapter(new ArrayList<>());
        }
    }

    @Override
    protected void initView() {
        super.initView();
        common_list_refresh = findViewById(R.id.common_list_refresh);
        common_list_empty = findViewById(R.id.common_list_empty);
        RecyclerView common_list_re = findViewById(R.id.common_list_re);
        common_list_re.setLayoutManager(new LinearLayoutManager(this));
        common_list_re.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        common_list_refresh.setOnRefreshListener(refreshLayout -> requestData(0));
        // After pages 0 and 1 have loaded, this asks for page 2.
        common_list_refresh.setOnLoadMoreListener(refreshLayout -> requestData(page + 1));
        if (type == TYPE_PERIOD) {
            // An order row opens its details by order number; goods rows react to taps on their
            // child views through GoodsClass instead.
            adapter.setOnItemClickListener((adapter, view, position) ->
                    OrderDetailActivity.start(this, ((OrderItem) adapter.getData().get(position)).getOrderNumber()));
        } else {
            adapter.setOnItemChildClickListener((adapter, view, position) -> GoodsClass.goodsCheck(this, adapter, view, position));
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Hidden in setPage, whatever the outcome.
        showLoadingView();
        requestData(0);
    }

    private NetApi buildApi(int page) {
        switch (type) {
            case TYPE_COLLECT:
                return CommonApi.buildCollectListApi(page);
            case TYPE_PERIOD:
                return CommonApi.buildOrderPeriodApi(page);
            default:
                return CommonApi.buildRegularApi(page);
        }
    }

    private void requestData(int page) {
        // The two callbacks differ only in the response type they declare; each hands its result,
        // or null on failure, to setPage together with the page it asked for.
        RequestBack<?> back = type == TYPE_PERIOD
                ? new RequestBack<ResponseData<PageList<OrderItem>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<PageList<OrderItem>> data) {
                setPage(page, data);
            }

            @Override
            public void onFailed(ERR err) {
                setPage(page, null);
            }
        }
                : new RequestBack<ResponseData<PageList<Goods>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<PageList<Goods>> data) {
                setPage(page, data);
            }

            @Override
            public void onFailed(ERR err) {
                setPage(page, null);
            }
        };
        buildApi(page).submit(back);
    }

    /**
     * data null means the request failed; the list keeps what it had.
     */
    @SuppressWarnings("unchecked")
    private void setPage(int page, ResponseData<? extends PageList<?>> data) {
        // Both spinners are finished on every outcome, whichever gesture started the request.
        hideLoadingView();
        common_list_refresh.finishRefresh();
        common_list_refresh.finishLoadMore();
        // On failure, a non-200 code or no content, the rows and this.page stay as they were; the
        // toast shows the server's message, or the network text when data is null.
        if (data == null || data.getCode() != 200 || data.getContent() == null) {
            CmToast.showLong(this, data == null ? "加载失败,请检查网络是否通畅" : data.getMessage());
            return;
        }
        PageList<?> content = data.getContent();
        // A page with a null list is treated as an empty page.
        List rows = content.list == null ? new ArrayList<>() : content.list;
        // Recorded only after a successful response.
        this.page = page;
        if (page == 0) {
            adapter.setNewData(rows);
        } else {
            adapter.addData(rows);
        }
        // Load-more stays on while the returned pageNumber is below totalPage: pageNumber 1 of 3
        // allows more, pageNumber 3 of 3 turns it off.
        common_list_refresh.setEnableLoadMore(content.pageNumber < content.totalPage);
        // Checks all rows held, not just this page, so an empty later page still leaves earlier
        // rows and hides the empty view.
        common_list_empty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
