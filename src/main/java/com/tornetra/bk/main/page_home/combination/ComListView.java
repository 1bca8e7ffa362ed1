/*
 * Paged list of combination packages built on BaseLitsViewGroup. setAdapter supplies a
 * ComBinAdapter over an empty list. httpRequestData fetches one page through
 * CommonApi.buildPackList, sets each bean's num to its minimum, and passes the list and page
 * numbers to simpleRequestData. Refresh and load-more are both enabled.
 */
package com.tornetra.bk.main.page_home.combination;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseLitsViewGroup;
import com.tornetra.bk.base.xxbase.http.bean.XPageList;
import com.tornetra.bk.bean.base.ResponseData;

import java.util.ArrayList;

public class ComListView extends BaseLitsViewGroup {
    public ComListView(Context context) {
        super(context);
    }

    public ComListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ComListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new ComBinAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int page) {
        CommonApi.buildPackList(page).submit(new RequestBack<ResponseData<XPageList<ComBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<XPageList<ComBean>> rs) {
                // The loading indicator is hidden on success and on failure, whatever code the
                // server returns. A non-200 code only shows the server's message and adds no rows.
                hideLoading();
                if (rs.getCode() == 200) {

                    // Starting num at minimum makes ComAddPop open at the smallest allowed
                    // quantity. For example, minimum 3 opens the popup at 3 with a total of three
                    // times the unit price.
                    for (int i = 0; i < rs.getContent().list.size(); i++) {
                        rs.getContent().list.get(i).num=rs.getContent().list.get(i).minimum;
                    }
                    // current_page and last_page are passed through as received from the response.
                    simpleRequestData(rs.getContent().list, rs.getContent().current_page, rs.getContent().last_page);
                } else {
                    CmToast.showLong(ComListView.this.getContext(), rs.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoading();
                CmToast.showLong(ComListView.this.getContext(), "获取失败,请检查网络");
            }
        });
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }
}
