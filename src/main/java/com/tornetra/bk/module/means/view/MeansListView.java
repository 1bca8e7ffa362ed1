/*
 * Pages through the records of one asset kind, with both refresh and load-more turned on. setType
 * stores the kind and starts a refresh. httpRequestData picks the request by that kind and hands
 * each page's rows, the page index and the total page count to simpleRequestData. Type 5 reads a
 * reply with data and last_page; every other type reads list and totalPage. Both paths hide
 * loading on success and on failure.
 */
package com.tornetra.bk.module.means.view;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.qk.impi.NetApi;
import com.lornelio.xbase.ui.other.CmToast;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseLitsViewGroup;
import com.tornetra.bk.base.xxbase.http.bean.XPageData;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.main.page_home.home.bean.PageList;
import com.tornetra.bk.module.means.bean.MeansItem;

import java.util.ArrayList;

/**
 * The records of one asset kind (MeansActivity's type); 红包 pages as XPageData, the others as PageList.
 */
public class MeansListView extends BaseLitsViewGroup {
    /**
     * Stays 0 until setType is called, and 0 takes the default branch of the switch in
     * httpRequestData.
     */
    private int type;

    public MeansListView(Context context) {
        super(context);
    }

    public MeansListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeansListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MeansListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setType(int type) {
        this.type = type;
        // The type is stored first, so any request issued from refreshLoading already sees the new
        // kind.
        refreshLoading();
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
        return new MeansAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(final int pageIndex) {
        if (type == 5) {
            // The list's page index is sent reduced by one, so list page 1 is requested as page 0;
            // every request below gets the same shift.
            CommonApi.buildRedPacketBut(pageIndex - 1).submit(new RequestBack<ResponseData<XPageData<MeansItem>>>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(ResponseData<XPageData<MeansItem>> responseData) {
                    hideLoading();
                    if (responseData.getCode() == 200) {
                        // last_page is passed where the other branch passes totalPage.
                        simpleRequestData(responseData.getContent().data, pageIndex, responseData.getContent().last_page);
                    } else {
                        CmToast.showLong(getContext(), responseData.getMessage());
                    }
                }

                @Override
                public void onFailed(ERR err) {
                    hideLoading();
                }
            });
            // Returning here stops the switch below from sending a second request for type 5.
            return;
        }
        NetApi api;
        switch (type) {
            case 2:
                api = CommonApi.buildMemberPointsMeansApiBut(pageIndex - 1);
                break;
            case 4:
                api = CommonApi.buildExplosiveApiBut(pageIndex - 1);
                break;
            case 7:
                api = CommonApi.buildGoldCoinMeansApiBut(pageIndex - 1);
                break;
            case 8:
                // Coupons use their own request with a leading 0 argument; type 5 never reaches
                // this switch.
                api = CommonApi.buildCouponsApi(0, pageIndex - 1);
                break;
            default:
                api = CommonApi.buildRechargeMeansApiBut(pageIndex - 1);
                break;
        }
        api.submit(new RequestBack<ResponseData<PageList<MeansItem>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<PageList<MeansItem>> responseData) {
                hideLoading();
                if (responseData.getCode() == 200) {
                    simpleRequestData(responseData.getContent().list, pageIndex, responseData.getContent().totalPage);
                } else {
                    CmToast.showLong(getContext(), responseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoading();
            }
        });
    }
}
