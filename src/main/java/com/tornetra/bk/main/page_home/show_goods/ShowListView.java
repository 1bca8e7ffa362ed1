/*
 * Paged goods list loaded in two requests. httpRequestData posts the page number and GoodsWords
 * filter to a search endpoint, which returns goods ids plus paging data. getGoods then posts those
 * ids, with the filter's columnType and customizedLabel, to a goods-info endpoint and hands the
 * resulting Goods list to simpleRequestData. The page and total-page counts from the first
 * response are carried into the second, so paging follows the search. setData stores the filter
 * and starts loading; both steps read words, so it must be set before any request.
 */
package com.tornetra.bk.main.page_home.show_goods;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.ui.other.CmToast;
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
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class ShowListView extends BaseLitsViewGroup {
    private GoodsWords words;

    public ShowListView(Context context) {
        super(context);
    }

    public ShowListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShowListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new ShowListAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int page) {
        // A failed search ends the chain, so its error branch hides loading itself. On success,
        // loading is hidden only when the second request finishes.
        OKHttp.post(PostClass.post_onCondition(page, words)
                , "https://www.shop.example/api/goods/search/onCondition", new StringCallBack<HttpRoot<ListGoodsKey>>(MyApp.getInstance()) {
                    @Override
                    public void onSuccess(Response<HttpRoot<ListGoodsKey>> response) {
                        ListGoodsKey result = response.body().content;
                        getGoods(result.getList(), result.pageNumber, result.totalPage);
                    }

                    @Override
                    public void onError(Response<HttpRoot<ListGoodsKey>> response) {
                        setIsEmpty(true);
                        hideLoading();
                        CmToast.showLong(getContext(), response.getException().getMessage());
                    }
                });
    }

    /**
     * Ids keep the order of keys, and each is converted to a string. An empty key list still sends
     * the second request, with an empty id list.
     */
    public void getGoods(List<ListGoodsKey.Item> keys, int page, int pageAll) {
        List<String> goodsIds = new ArrayList<>();
        for (ListGoodsKey.Item item : keys) {
            goodsIds.add(item.getGoodsId()+"");
        }
        PostGoods postGoods = new PostGoods();
        postGoods.goodsIdList = goodsIds;
        postGoods.columnType = words.columnType;
        postGoods.customizedLabel = words.customizedLabel;

        OKHttp.post(JSONTools.toJSON(postGoods)
                , "https://www.shop.example/api/goods/goodsInfo/list", new StringCallBack<HttpRoot<List<Goods>>>(MyApp.getInstance()) {
                    @Override
                    public void onSuccess(Response<HttpRoot<List<Goods>>> response) {
                        // Resets the empty flag before the fetched rows are added.
                        setIsEmpty(false);
                        List<Goods> goods = response.body().content;
                        simpleRequestData(goods, page, pageAll);
                    }

                    @Override
                    public void onError(Response<HttpRoot<List<Goods>>> response) {
                        setIsEmpty(true);
                        CmToast.showLong(getContext(), response.getException().getMessage());
                    }

                    @Override
                    public void onFinish() {
                        // OkGo calls onFinish after both success and error, so loading is hidden
                        // once, however the second request ends.
                        hideLoading();
                    }
                });
    }

    public void setData(GoodsWords words) {
        this.words = words;
        // A null filter is stored, but no load is started.
        if (words != null) {
            refreshLoading();
        }
    }
}
