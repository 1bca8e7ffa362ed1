/*
 * Shows the paged list of full-discount combinations, with pull-to-refresh and load-more both
 * enabled. The base list group calls httpRequestData with a page number. Each response's items and
 * its current and last page go to simpleRequestData, which fills the adapter built by setAdapter.
 * A non-200 code shows the server message as a toast, and both success and failure hide the
 * loading view.
 */
package com.tornetra.bk.main.page_home.full_list.view;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseLitsViewGroup;
import com.tornetra.bk.base.xxbase.http.bean.XPageData;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.main.page_home.full_list.adapter.FullListAdapter;
import com.tornetra.bk.main.page_home.full_list.bean.FullListBean;

import java.util.ArrayList;

/***
 * 满折
 */
public class FullListView extends BaseLitsViewGroup {

    public FullListView(Context context) {
        super(context);
    }

    public FullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FullListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new FullListAdapter(new ArrayList<>());
    }


    @Override
    protected void httpRequestData(final int page) {
        // The page supplied by the base class is sent unchanged, so paging follows whatever number
        // it passes in.
        CommonApi.buildFullCombinationList(page).submit(new RequestBack<ResponseData<XPageData<FullListBean>>>() {
            @Override
            public void onSuccess(ResponseData<XPageData<FullListBean>> data) {
                hideLoading();
                if(data.getCode() == 200){
                    // The items go to the base class together with the server's current_page and
                    // last_page, so it has the paging position for this batch.
                    simpleRequestData(data.getContent().data,data.getContent().current_page,data.getContent().last_page);
                }else{
                    CmToast.showLong(getContext(),data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoading();
            }

            @Override
            public void onStart() {

            }
        });

    }
}
