/*
 * Paged goods list for a GoodsWords filter. setData stores the words and starts a refresh, and
 * httpRequestData posts the page and words to the search. getGoods turns the returned ids into a
 * second request for goods details, which go to simpleRequestData with the search's page number
 * and total pages. Each outcome ends in endLoading, which hides the loader and, once setRefresh
 * has supplied one, finishes the host's refresh layout too. Words must be set before any request,
 * since both steps read them.
 */
package com.tornetra.bk.main.page_home.goods_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.ui.other.CmToast;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tornetra.bk.R;
import com.tornetra.bk.app.MyApp;
import com.tornetra.bk.base.xxbase.BaseLitsViewGroup;
import com.tornetra.bk.base.xxbase.http.OKHttp;
import com.tornetra.bk.base.xxbase.http.bean.HttpRoot;
import com.tornetra.bk.base.xxbase.http.call.JSONTools;
import com.tornetra.bk.base.xxbase.http.call.StringCallBack;
import com.tornetra.bk.base.xxbase.http.post.PostClass;
import com.tornetra.bk.bean.common.GoodsWords;
import com.tornetra.bk.bean.common.ListGoodsKey;
import com.tornetra.bk.bean.goods.Goods;
import com.tornetra.bk.main.page_cate.new_cate.bean.PostGoods;
import com.tornetra.bk.main.page_home.home.more.MoreListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods search list for a GoodsWords filter. Each page is found in two steps: the search gives the
 * goods ids and the paging, then the goods are fetched by id.
 */
public class GoodsListView extends BaseLitsViewGroup {
    /**
     * The caller's object is stored as is, so later edits to it through another reference reach
     * the next request.
     */
    private GoodsWords words;
    /**
     * Stays null until setRefresh supplies it.
     */
    private SmartRefreshLayout outRefresh;

    public GoodsListView(Context context) {
        super(context);
    }

    public GoodsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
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
        return new MoreListAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int page) {
        OKHttp.post(PostClass.post_onCondition(page, words), "https://www.shop.example/api/goods/search/onCondition",
                new StringCallBack<HttpRoot<ListGoodsKey>>(MyApp.getInstance()) {
                    @Override
                    public void onSuccess(Response<HttpRoot<ListGoodsKey>> response) {
                        // The search gives only ids and paging; the goods themselves come from the
                        // second request.
                        getGoods(response.body().content);
                    }

                    @Override
                    public void onError(Response<HttpRoot<ListGoodsKey>> response) {
                        // On a search failure the loader still stops, and the exception message is
                        // shown.
                        endLoading();
                        CmToast.showLong(getContext(), response.getException().getMessage());
                    }
                });
    }

    private void getGoods(ListGoodsKey keys) {
        // An empty page is still passed on with its page number and total pages, and no details
        // request is made.
        if (keys.getList() == null || keys.getList().isEmpty()) {
            simpleRequestData(new ArrayList<>(), keys.pageNumber, keys.totalPage);
            endLoading();
            return;
        }
        PostGoods postGoods = new PostGoods();
        postGoods.goodsIdList = new ArrayList<>();
        for (ListGoodsKey.Item item : keys.getList()) {
            // Ids are sent as strings, so 1024 becomes "1024".
            postGoods.goodsIdList.add(item.getGoodsId() + "");
        }
        // The column type and customized label of the words go into the details request as well.
        postGoods.columnType = words.columnType;
        postGoods.customizedLabel = words.customizedLabel;
        OKHttp.post(JSONTools.toJSON(postGoods), "https://www.shop.example/api/goods/goodsInfo/list",
                new StringCallBack<HttpRoot<List<Goods>>>(MyApp.getInstance()) {
                    @Override
                    public void onSuccess(Response<HttpRoot<List<Goods>>> response) {
                        // Paging comes from keys, the search step's result, captured by this
                        // callback.
                        simpleRequestData(response.body().content, keys.pageNumber, keys.totalPage);
                    }

                    @Override
                    public void onError(Response<HttpRoot<List<Goods>>> response) {
                        CmToast.showLong(getContext(), response.getException().getMessage());
                    }

                    // Here loading ends in onFinish, whereas the search step ends it in onError.
                    @Override
                    public void onFinish() {
                        endLoading();
                    }
                });
    }

    private void endLoading() {
        hideLoading();
        // The host's layout is finished only once setRefresh has set it.
        if (outRefresh != null) {
            outRefresh.finishRefresh();
        }
    }

    /**
     * Loads the list for words. The words shown are recorded as their old string, so closing the
     * filter drawer reloads only when the filter differs from what the list shows.
     */
    public void setData(GoodsWords words) {
        this.words = words;
        words.setOldString(words.toString());
        refreshLoading();
    }

    /**
     * refresh is the host's pull-to-refresh around this list (its pulls call refresh()); header is
     * the host's header above the list.
     */
    public void setRefresh(SmartRefreshLayout refresh, LinearLayout header) {
        this.outRefresh = refresh;
    }

    public void refresh() {
        // Always reloads page 1 directly, without the refreshLoading used by setData.
        httpRequestData(1);
    }

    /**
     * The list's own pull-to-refresh.
     */
    public SmartRefreshLayout getRefresh() {
        return findViewById(R.id.base_list_refresh);
    }
}
