/*
 * Shows the goods of one full-discount combination, with that combination's gifts as a footer
 * below the list. A caller passes the combination to setIds, which stores it and starts a refresh.
 * The base list group then calls httpRequestData. Its success handler rebuilds the gift footer
 * from the stored bean and hands the goods to simpleRequestData as one unpaged batch.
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
import com.tornetra.bk.bean.goods.Goods;
import com.tornetra.bk.main.page_home.full_list.adapter.FullDelAdapter;
import com.tornetra.bk.main.page_home.full_list.bean.FullListBean;

import java.util.ArrayList;

/***
 * 满折
 */
public class FullDelListView extends BaseLitsViewGroup {

    /**
     * Combination stored by setIds. The success handler reads its gifts, so setIds must run before
     * any request does.
     */
    public FullListBean fullGBean;
    private int combinationId;

    public FullDelListView(Context context) {
        super(context);
    }

    public FullDelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullDelListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FullDelListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new FullDelAdapter(new ArrayList<>());
    }


    @Override
    protected void httpRequestData(final int page) {
        // The page argument is not sent. The request always asks for the stored combination id,
        // with a fixed second argument of 1.
        CommonApi.buildFullCombinationInfo(combinationId,1).submit(new RequestBack<ResponseData<XPageData<Goods>>>() {
            @Override
            public void onSuccess(ResponseData<XPageData<Goods>> data) {
                hideLoading();
                if(data.getCode() == 200){
                    final FullzpDelListView fullzpListView = new FullzpDelListView(getContext());
                    fullzpListView.setZpData(fullGBean.getGifts());
                    // Old footers are removed first, so each refresh leaves one gift footer
                    // instead of stacking another.
                    getAdapter().removeAllFooterView();
                    getAdapter().addFooterView(fullzpListView);
                    getAdapter().setFooterViewAsFlow(false);
                    // Current and last page are both passed as 0, so the goods arrive as one batch
                    // with no page numbers.
                    simpleRequestData(data.getContent().data,0,0);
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

    public void setIds(FullListBean fullGBean) {
        this.fullGBean = fullGBean;
        combinationId = fullGBean.id;
        refreshLoading();
    }
}
