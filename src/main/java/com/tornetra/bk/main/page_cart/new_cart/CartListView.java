package com.tornetra.bk.main.page_cart.new_cart;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseLitsViewGroup;
import com.tornetra.bk.base.xxbase.event.MsgEvent;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.main.page_cart.bean.CartItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart list: loads the server's cart as one page of rows (see CartListTool.toRows) and gives
 * the cart screen its select-all state and totals after each load. A cart change anywhere in the
 * app (event 332133) makes the screen load the cart again the next time it is shown.
 */
public class CartListView extends BaseLitsViewGroup {
    private NewCartFragment fragment;

    public CartListView(Context context) {
        super(context);
    }

    public CartListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CartListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setFragment(NewCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new CartNewAdpater(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int page) {
        final int changes = CartListTool.changes;
        CommonApi.buildCartApi().submit(new RequestBack<ResponseData<List<CartItem>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<CartItem>> response) {
                if (response.getCode() == 200) {
                    // A change sent since this load was asked for loads the cart again itself, with newer rows.
                    if (changes == CartListTool.changes) {
                        simpleRequestData(CartListTool.toRows(response.getContent()), 0, 0);
                    }
                } else {
                    CmToast.showLong(getContext(), response.getMessage());
                }
                hideLoading();
                showTotal();
            }

            @Override
            public void onFailed(ERR err) {
                hideLoading();
                CmToast.showLong(getContext(), "购物车获取失败,请检查网络是否通畅");
            }
        });
    }

    /**
     * The screen's select-all state and totals for the rows as shown.
     */
    void showTotal() {
        if (fragment != null) {
            fragment.getIsCheck();
            fragment.setPrice(CartListTool.getAllPrice());
        }
    }

    /**
     * First load: starts from an empty list under the loading view.
     */
    public void refreshNullLoading() {
        getAdapter().setNewData(new ArrayList<>());
        refreshLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartChanged(MsgEvent msgEvent) {
        if (msgEvent.action == 332133 && fragment != null) {
            fragment.isUpData = false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }
}
