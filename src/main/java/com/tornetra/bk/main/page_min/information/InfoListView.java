/*
 * Pages through the goodsQualification endpoint and feeds each page into the InfoAdapter that
 * BaseLitsViewGroup holds. upData stores the keyword that every later httpRequestData call sends,
 * then calls refreshLoading. Each successful page is handed to simpleRequestData with the server's
 * current page and total.
 */
package com.tornetra.bk.main.page_min.information;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseLitsViewGroup;
import com.tornetra.bk.base.xxbase.http.OKHttp;
import com.tornetra.bk.base.xxbase.http.bean.HttpRoot;
import com.tornetra.bk.base.xxbase.http.bean.XPageData;
import com.tornetra.bk.base.xxbase.http.call.StringCallBack;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class InfoListView extends BaseLitsViewGroup {
    /**
     * Null until upData is first called; it is sent as-is in every page request.
     */
    private String keyWords;
    public InfoListView(Context context) {
        super(context);
    }

    public InfoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InfoListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InfoListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new InfoAdapter(new ArrayList<>());
    }

    @Override
    protected int setLoading_bg() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected void httpRequestData(int pageNum) {
        showLoadingView();
        Map<String, Object> map = new HashMap<>();
        map.put("keyWords", keyWords);
        map.put("pageNumber", pageNum);
        map.put("pageSize", 30);
        OKHttp.get(map, "http://www.shop.example/api/goods/goodsQualification", new StringCallBack<HttpRoot<XPageData<InfoBean>>>(getContext()) {
            @Override
            public void onSuccess(Response<HttpRoot<XPageData<InfoBean>>> response) {
                // Paging uses the current_page and total the server reports, not the pageNum that
                // was requested.
                simpleRequestData(response.body().content.data, response.body().content.current_page, response.body().content.total);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }
    /**
     * Replaces the search keyword and restarts loading; InformationActivity passes "" for a blank
     * search and on first load.
     */
    public void upData(String keyWords){
        this.keyWords=keyWords;
        refreshLoading();
    }
}
