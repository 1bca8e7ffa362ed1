/*
 * Shows the equipment zone screen: a banner, two shortcut menu blocks and two activity sections,
 * filled from three separate requests. initData shows the loading view, and pull-to-refresh
 * repeats the same getHttp call. Each response fills only its own views. Only the instrument-list
 * request ends the loading view and the refresh indicator, so the other two responses may arrive
 * after the spinner stops.
 */
package com.tornetra.bk.main.page_home.apparatus_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.main.page_home.apparatus_list.bean.ApparLoucInfo;
import com.tornetra.bk.main.page_home.apparatus_list.bean.QixieInfo;
import com.tornetra.bk.main.page_home.apparatus_list.bean.ShortCateInfo;
import com.tornetra.bk.main.page_home.apparatus_list.view.ApparBannerView;
import com.tornetra.bk.main.page_home.apparatus_list.view.ApparHdongView;
import com.tornetra.bk.main.page_home.apparatus_list.view.ApparOneShortView;
import com.tornetra.bk.main.page_home.apparatus_list.view.ApparRxiaoView;
import com.tornetra.bk.tools.ListUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 器械专区
 */
public class ApparActivity extends BaseXActivity {


    /**
     * Opens this screen with a plain intent that carries no extras, so callers pass nothing in.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ApparActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appar;
    }

    /**
     * getHttp fills these sections: the banner from the equipment response, the two short views
     * from the first two menu entries, and the two activity views by list item type.
     */
    private ApparBannerView appar_banner_view;
    private ApparOneShortView appar_short_view1;
    private ApparOneShortView appar_short_view2;
    private ApparHdongView appar_short_hdong;
    private ApparRxiaoView appar_rxiao_hdong;

    private SmartRefreshLayout appar_refresh;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("器械专区");
        isTopVisible(true);
        isTitleVisible(true);
    }

    @Override
    protected void initView() {
        super.initView();
        appar_refresh = findViewById(R.id.appar_refresh);
        // Only pull-to-refresh is used; the page has no paging, so load-more is off.
        appar_refresh.setEnableLoadMore(false);
        appar_banner_view = findViewById(R.id.appar_banner_view);
        appar_short_view1 = findViewById(R.id.appar_short_view1);
        appar_short_view2 = findViewById(R.id.appar_short_view2);
        appar_short_hdong = findViewById(R.id.appar_short_hdong);
        appar_rxiao_hdong = findViewById(R.id.appar_rxiao_hdong);
    }

    @Override
    protected void initData() {
        super.initData();
        showLoadingView();
        getHttp();
    }

    @Override
    protected void initListener() {
        super.initListener();
        appar_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reissues all three requests, but finishRefresh is called only from the
                // instrument callback.
                getHttp();
            }
        });
    }

    /**
     * Sends three independent requests with no order between them, so any of them can finish
     * first.
     */
    private void getHttp() {
        CommonApi
                .newGetInstrument()
                .submit(new RequestBack<ResponseData<List<ApparLoucInfo>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<List<ApparLoucInfo>> result) {
                        // Loading and refresh state end before the code check, so a non-200 reply
                        // still stops the spinner but changes no section.
                        hideLoadingView();
                        appar_refresh.finishRefresh();
                        if (result.getCode() == 200) {
                            // Each item goes by its type: 1 to the rxiao view, 2 to the hdong
                            // view, and other types are skipped. If two items share a type, the
                            // later item's data is what stays set.
                            for (int i = 0; i < result.getContent().size(); i++) {
                                 if (result.getContent().get(i).type == 1) {
                                    appar_rxiao_hdong.setData(result.getContent().get(i));
                                }
                                if (result.getContent().get(i).type == 2) {
                                     appar_short_hdong.setData(result.getContent().get(i));
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        // A failure only ends the loading and refresh state; the sections keep the
                        // data they already had.
                        hideLoadingView();
                        appar_refresh.finishRefresh();
                    }
                });


        CommonApi
                .newGetQixie()
                .submit(new RequestBack<ResponseData<QixieInfo>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<QixieInfo> result) {
                        if (result.getCode() == 200) {
                            // The banner updates only when the content carries an
                            // instrumentBanner; otherwise the previous banner stays.
                            if (result.getContent().instrumentBanner != null)
                                appar_banner_view.setAdvDatas(result.getContent().instrumentBanner.getItems());
                        }
                    }

                    // A failure is ignored, and the banner stays as it was.
                    @Override
                    public void onFailed(ERR err) {

                    }
                });
        CommonApi
                .newGetQixieInstrumentMenu()
                .submit(new RequestBack<ResponseData<List<ShortCateInfo>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<List<ShortCateInfo>> result) {
                        if (result.getCode() == 200) {
                            // Only the first two menu entries are used. A single entry fills
                            // short_view1 alone and leaves short_view2 untouched, and entries past
                            // the second are dropped.
                            if (!ListUtils.isEmpty(result.getContent())) {
                                appar_short_view1.setData(result.getContent().get(0));
                                if (result.getContent().size() > 1)
                                    appar_short_view2.setData(result.getContent().get(1));
                            }
                        }
                    }

                    // A failure is ignored, and both shortcut views keep their earlier data.
                    @Override
                    public void onFailed(ERR err) {

                    }
                });
    }


}
