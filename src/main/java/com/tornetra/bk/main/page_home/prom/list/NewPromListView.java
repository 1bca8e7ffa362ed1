/*
 * Paged promotion-area goods list. setData stores a page type and restarts loading, and
 * httpRequestData fetches each page through CommonApi.buildPromotionAreaApi1 with that type. A
 * response with code 200 passes its list, current page and total page count to simpleRequestData.
 * Any other code, or a failed request, marks the list empty, and a failure also shows the error
 * message in a toast. Loading is hidden in every outcome.
 */
package com.tornetra.bk.main.page_home.prom.list;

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
import com.tornetra.bk.main.page_home.home.bean.PageList;

import java.util.ArrayList;

public class NewPromListView extends BaseLitsViewGroup {
    private String pageType;

    public NewPromListView(Context context) {
        super(context);
    }

    public NewPromListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewPromListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NewPromListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // Starts with an empty list; rows are added by simpleRequestData after each successful
        // request.
        return new NPListAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int page) {
        CommonApi.buildPromotionAreaApi1(page, pageType, 9).submit(new RequestBack<ResponseData<PageList<Goods>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PageList<Goods>> data) {
                if (data.getCode() == 200)
                    simpleRequestData(data.getContent().list,data.getContent().pageNumber,data.getContent().totalPage);
                else
                    setIsEmpty(true);
                hideLoading();
            }

            @Override
            public void onFailed(ERR err) {
                hideLoading();
                setIsEmpty(true);
                CmToast.showLong(getContext(),err.msg);
            }
        });
    }

    public void setData(String pageType) {
        // pageType is assigned before refreshLoading, so every request made from then on uses the
        // new type.
        this.pageType = pageType;
        refreshLoading();
    }
}
