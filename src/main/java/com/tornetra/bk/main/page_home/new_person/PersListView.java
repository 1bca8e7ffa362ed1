/*
 * Goods list for the new-customer screen, with pull-to-refresh and load-more both enabled. It
 * supplies a PersListAdapter on an empty list. Each data request submits the call built by
 * CommonApi.buildnewPerson, hands a successful list to simpleRequestData and hides the loading
 * view whatever the outcome.
 */
package com.tornetra.bk.main.page_home.new_person;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseLitsViewGroup;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.goods.Goods;

import java.util.ArrayList;
import java.util.List;

public class PersListView extends BaseLitsViewGroup {
    public PersListView(Context context) {
        super(context);
    }

    public PersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PersListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PersListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new PersListAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(final int pageIndex) {
        CommonApi.buildnewPerson().submit(new RequestBack<ResponseData<List<Goods>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<Goods>> responseData) {
                hideLoading();
                // Only code 200 is treated as success; any other code shows the server's message
                // as a toast and passes nothing to the list.
                if (responseData.getCode() == 200) {
                    // The content list goes to the base class's simpleRequestData with 0 for both
                    // of the other arguments.
                    simpleRequestData(responseData.getContent(), 0, 0);
                } else {
                    CmToast.showLong(getContext(), responseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failed request only hides the loading view; no message is shown.
                hideLoading();
            }
        });
    }
}
