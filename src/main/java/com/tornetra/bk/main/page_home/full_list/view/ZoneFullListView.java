/*
 * Shows the paged full-discount combination list, using the same request and adapter as
 * FullListView. It differs in two settings: isErr returns false, and the loading view uses a
 * transparent background. Refresh and load-more are both on. Each page request goes to
 * httpRequestData, whose response feeds the items and paging numbers into simpleRequestData, and a
 * non-200 code is shown as a toast.
 */
package com.tornetra.bk.main.page_home.full_list.view;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.tornetra.bk.R;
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
public class ZoneFullListView extends BaseLitsViewGroup {

    public ZoneFullListView(Context context) {
        super(context);
    }

    public ZoneFullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneFullListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZoneFullListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean isErr() {
        return false;
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    /**
     * The loading background resolves to the transparent color resource, so whatever lies behind
     * this view shows through while it loads.
     */
    @Override
    protected int setLoading_bg() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new FullListAdapter(new ArrayList<>());
    }


    @Override
    protected void httpRequestData(final int page) {
        // The page from the base class is forwarded unchanged.
        CommonApi.buildFullCombinationList(page).submit(new RequestBack<ResponseData<XPageData<FullListBean>>>() {
            @Override
            public void onSuccess(ResponseData<XPageData<FullListBean>> data) {
                hideLoading();
                if(data.getCode() == 200){
                    // Hands the items plus current_page and last_page to the base class.
                    simpleRequestData(data.getContent().data,data.getContent().current_page,data.getContent().last_page);
                }else{
                    CmToast.showLong(getContext(),data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // Failures only hide the loading view. Unlike a non-200 response, they show no
                // message.
                hideLoading();
            }

            @Override
            public void onStart() {

            }
        });

    }
}
