/*
 * The base list view asks for a page through httpRequestData, and this class fetches it with
 * buildDemandListApi and DemandListAdapter rows. A code-200 response hands its list, page number
 * and total pages to simpleRequestData; any other code shows the server message. Loading is hidden
 * after every outcome.
 */
package com.tornetra.bk.main.page_min.demand;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseLitsViewGroup;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.main.page_home.home.bean.PageList;
import com.tornetra.bk.main.page_min.demand.bean.DemandItem;

import java.util.ArrayList;

/**
 * Pages of my purchase requests from CommonApi.buildDemandListApi (which counts pages from 0).
 */
public class DemandListView extends BaseLitsViewGroup {
    public DemandListView(Context context) {
        super(context);
    }

    public DemandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new DemandListAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int page) {
        // Subtracts one because the API counts from 0: base page 1 requests page 0.
        CommonApi.buildDemandListApi(page - 1).submit(new RequestBack<ResponseData<PageList<DemandItem>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<PageList<DemandItem>> data) {
                if (data.getCode() == 200)
                    simpleRequestData(data.getContent().list, data.getContent().pageNumber, data.getContent().totalPage);
                else
                    CmToast.showLong(getContext(), data.getMessage());
                // Runs on both code paths, so the loading indicator stops either way.
                hideLoading();
            }

            @Override
            public void onFailed(ERR err) {
                // A network failure only stops loading; no message is shown.
                hideLoading();
            }
        });
    }
}
