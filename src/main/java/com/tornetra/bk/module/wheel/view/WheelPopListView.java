/*
 * Shows a paged list for a wheel popup by filling a WheePopAdapter from CommonApi.buildMy, one
 * page per httpRequestData call from the base class. A response with code 200 passes that page's
 * items, current page and last page to simpleRequestData. The empty state is a tappable layout
 * that calls refreshLoading to request the list again.
 */
package com.tornetra.bk.module.wheel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseLitsViewGroup;
import com.tornetra.bk.base.xxbase.http.bean.XPageData;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.module.wheel.adapter.WheePopAdapter;
import com.tornetra.bk.module.wheel.bean.WheMy;
import com.tornetra.bk.tools.NoDoubleClickListener;

import java.util.ArrayList;

public class WheelPopListView extends BaseLitsViewGroup {
    public WheelPopListView(Context context) {
        super(context);
    }

    public WheelPopListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelPopListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WheelPopListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected View setEmptyView() {
        // The empty state is the retry layout built by getErrorView, so tapping it starts a new
        // load.
        return getErrorView();
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // The adapter starts with an empty list and gets its rows from page responses.
        return new WheePopAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int pageNumber) {
        // pageNumber comes from the base class and goes to buildMy unchanged.
        CommonApi.buildMy(pageNumber).submit(new RequestBack<ResponseData<XPageData<WheMy>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<XPageData<WheMy>> response) {
                // Any other code, and any failure reaching onFailed, passes no data on.
                if (response.getCode() == 200) {
                    simpleRequestData(response.getContent().data, response.getContent().current_page, response.getContent().last_page);
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    /*错误界面*/
    private View getErrorView() {
        View itemContentView = inflate(getContext(), R.layout.re_pop_wheel_error, null);
        itemContentView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Calls the base refresh to request the list again.
                refreshLoading();
            }
        });
        return itemContentView;
    }

    @Override
    protected boolean isAutoLoadMore() {
        return true;
    }
}
