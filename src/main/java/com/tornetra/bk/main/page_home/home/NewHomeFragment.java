/*
 * Builds the home page as a fragment: a pull-to-refresh layout holding a stack of section views,
 * plus a red packet overlay and popups. A parent NewBaseFragment pushes one home response into
 * setHomeData. That method fills each section, requests the first page of recommended goods and
 * the red packet popup, starts the HomePopClass popup queue and finally calls initEvery on the
 * parent. Pull-to-refresh resets the goods list page and asks the stored parent to reload through
 * getHome. hideLoading ends the refresh and load-more animations once a goods request finishes.
 */
package com.tornetra.bk.main.page_home.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXFragment;
import com.tornetra.bk.base.xxbase.http.OKHttp;
import com.tornetra.bk.base.xxbase.http.bean.HttpRoot;
import com.tornetra.bk.base.xxbase.http.bean.XPageList;
import com.tornetra.bk.base.xxbase.http.call.StringCallBack;
import com.tornetra.bk.bean.common.HomeItem;
import com.tornetra.bk.bean.goods.Goods;
import com.tornetra.bk.main.page_home.home.bean.HomeHongBaoBean;
import com.tornetra.bk.main.page_home.home.bean.NewHomeItem;
import com.tornetra.bk.main.page_home.home.bean.PageList;
import com.tornetra.bk.main.page_home.home.pop.HomeAdvertisementPop;
import com.tornetra.bk.main.page_home.home.pop.HomeHongBaoPop;
import com.tornetra.bk.main.page_home.home.pop.HomePopClass;
import com.tornetra.bk.main.page_home.home.quee.HomeNewMarqueeView;
import com.tornetra.bk.main.page_home.home.quee.MqrqussList;
import com.tornetra.bk.main.page_home.home.view.HomeActListView;
import com.tornetra.bk.main.page_home.home.view.HomeBannerView;
import com.tornetra.bk.main.page_home.home.view.HomeBrandView;
import com.tornetra.bk.main.page_home.home.view.HomeButTjListView;
import com.tornetra.bk.main.page_home.home.view.HomeFCView;
import com.tornetra.bk.main.page_home.home.view.HomeMsView;
import com.tornetra.bk.main.page_home.home.view.HomePromView;
import com.tornetra.bk.main.page_home.home.view.HomePtView;
import com.tornetra.bk.main.page_home.home.view.HomeShortcutView;
import com.tornetra.bk.main.page_home.home.view.HomeWdowView;
import com.tornetra.bk.tools.ImgDown;
import com.tornetra.bk.tools.ListUtils;
import com.tornetra.bk.tools.NoDoubleClickListener;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewHomeFragment extends BaseXFragment {

    /**
     * Pull-to-refresh container; load more starts disabled in initView, and each goods response
     * hands this layout to the goods list view together with the page counters.
     */
    private SmartRefreshLayout home_new_refresh;

    private HomeBannerView home_banner_view;

    private HomeNewMarqueeView home_quee_view;

    private HomeShortcutView home_short_view;

    private HomeWdowView home_wdow_view;

    private HomeMsView home_ms_view;

    private HomeActListView home_actl_view;

    private HomePtView home_pt_view;

    private HomePromView home_prom_view;

    private HomeBrandView home_brand_view;

    private HomeButTjListView home_butlist_view;

    private HomeFCView home_fc_view;

    /**
     * Container of the red packet overlay; both of its image views only hide it, and nothing in
     * this class shows it.
     */
    private RelativeLayout home_hb_lyout;

    private ImageView home_hb_clear;

    private ImageView home_hb_img;

    /**
     * Parent that supplies the home data; it is null until setHomeData first runs, so a refresh
     * before then does nothing.
     */
    private NewBaseFragment baseFragment;

    /**
     * Creates the fragment with an empty argument bundle; no arguments are read back in this
     * class.
     */
    public static NewHomeFragment newInstance(){
        Bundle args = new Bundle();
        NewHomeFragment fragment = new NewHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgament_home_new;
    }

    @Override
    protected void initView() {
        super.initView();
        home_new_refresh = findViewById(R.id.home_new_refresh);
        // Load more is off at start, so the load-more listener below only fires once load more is
        // enabled again.
        home_new_refresh.setEnableAutoLoadMore(false);
        home_new_refresh.setEnableLoadMore(false);

        home_banner_view = findViewById(R.id.home_banner_view);
        home_quee_view = findViewById(R.id.home_quee_view);
        home_short_view = findViewById(R.id.home_short_view);
        home_wdow_view = findViewById(R.id.home_wdow_view);
        home_ms_view = findViewById(R.id.home_ms_view);
        home_actl_view = findViewById(R.id.home_actl_view);
        home_pt_view = findViewById(R.id.home_pt_view);
        home_prom_view = findViewById(R.id.home_prom_view);
        home_brand_view = findViewById(R.id.home_brand_view);
        home_butlist_view = findViewById(R.id.home_butlist_view);
        home_fc_view = findViewById(R.id.home_fc_view);
        home_hb_lyout = findViewById(R.id.home_hb_lyout);
        home_hb_clear = findViewById(R.id.home_hb_clear);
        home_hb_img = findViewById(R.id.home_hb_img);

    }

    @Override
    protected void initListener() {
        super.initListener();

        // The close button and the image itself do the same thing: they hide the whole red packet
        // overlay.
        home_hb_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                home_hb_lyout.setVisibility(View.GONE);
            }
        });

        home_hb_img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                home_hb_lyout.setVisibility(View.GONE);
            }
        });

        home_new_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (baseFragment != null) {
                    // Resets the goods list so that the next getButHttp, which sends getPage() +
                    // 1, asks for page 1 again instead of continuing from the last page loaded.
                    home_butlist_view.setPage(0);
                    baseFragment.getHome();
                }
            }
        });

        home_new_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Fetches the next goods page; with getPage() at 2 this requests page 3.
                getButHttp();
            }
        });
    }

    /**
     * Fills every section from one home response, then starts the goods and red packet requests
     * and the popup queue, and calls initEvery last. Both arguments must be non-null, because item
     * fields and baseFragment are dereferenced directly.
     */
    public void setHomeData(NewBaseFragment baseFragment, NewHomeItem item){

        this.baseFragment = baseFragment;

        // Banner and shortcuts are replaced only when the new list has entries, so an empty list
        // keeps what was shown before; the marquee and the window view get the value as is.
        if (!ListUtils.isEmpty(item.banner)) home_banner_view.setAdvDatas(item.banner);

        home_quee_view.setData(item.Broadcast);

        if (!ListUtils.isEmpty(item.app_entry)) home_short_view.setData(item.app_entry, item.getApp_entry_num());

        home_wdow_view.setData(item.index_under_item);

        // The flash sale view is hidden when the block or its list is null or empty.
        if (item.index_flash_sale != null && !ListUtils.isEmpty(item.index_flash_sale.list)) {
            home_ms_view.setData(item.index_flash_sale);
        } else {
            home_ms_view.setVisibility(View.GONE);
        }

        home_actl_view.setData(item.getListTj());

        home_pt_view.setData(item.groupPurchase);

        home_prom_view.setData(item.middle_diy);

        // The brand list needs item.brand to be non-null, but the brand banner picture is set
        // either way.
        if (item.brand != null) home_brand_view.setData(item.brand.list);

        home_brand_view.setBanner(item.indexBrandPicture);

        // Both requests start here without waiting on each other, so each call of setHomeData asks
        // again for goods and for the red packet popup.
        getButHttp();
        getHongBao();

        HomePopClass.getInstance().startShow(getContext());

        baseFragment.initEvery();
    }

    public void setQuee(List<MqrqussList> list){
        home_quee_view.setData(list);
    }

    /**
     * Requests one page of 30 recommended goods for position indexRecommendFor, using a page
     * number one past what the list view reports; after a reset to 0 it asks for page 1. On
     * success the list view gets the items, the page number, the total page count and the refresh
     * layout; onFinish then stops both animations.
     */
    public void getButHttp(){

        Map<String, Object> map = new HashMap<>();
        map.put("position", "indexRecommendFor");
        map.put("pageNumber", home_butlist_view.getPage() + 1);
        map.put("pageSize", 30);
        OKHttp.post(map, "https://www.mall.example/api/promotion/ad/adIndexByPosition", new StringCallBack<HttpRoot<PageList<Goods>>>(getContext()) {
            @Override
            public void onSuccess(Response<HttpRoot<PageList<Goods>>> response) {
                home_butlist_view.simpleRequestData(response.body().content.list, response.body().content.pageNumber, response.body().content.totalPage, home_new_refresh);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });

    }

    /**
     * Asks for a single indexPopup advert and shows it only after its image has been preloaded;
     * onFinish then runs getHongBao, so the red packet request follows the advert request.
     */
    private void getHomeAdv(){

        Map<String, Object> map = new HashMap<>();
        map.put("position", "indexPopup");
        map.put("pageNumber", 1);
        map.put("pageSize", 1);

        OKHttp.post(map, "https://www.mall.example/api/promotion/ad/adIndexByPosition", new StringCallBack<HttpRoot<XPageList<HomeItem>>>(getContext()) {
            @Override
            public void onSuccess(Response<HttpRoot<XPageList<HomeItem>>> response) {
                if (!ListUtils.isEmpty(response.body().content.list)) {
                    final HomeItem item = response.body().content.list.get(0);
                    // Preloading caches the decoded image on disk, and the popup is opened from
                    // onResourceReady, so it appears only once the image is available. A failed
                    // load shows nothing, and returning false in both callbacks leaves Glide's own
                    // handling in place.
                    Glide.with(NewHomeFragment.this.getContext()).load(ImgDown.getGlideUrl(item.img)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            new HomeAdvertisementPop(NewHomeFragment.this.getContext(), item).show();
                            return false;
                        }
                    }).preload();
                }
            }

            @Override
            public void onFinish() {
                getHongBao();
            }
        });

    }

    /**
     * 获取红包信息
     */
    private void getHongBao(){
        Map<String, Object> map = new HashMap<>();
        map.put("client_type", 0);

        OKHttp.get(map, "https://www.mall.example/api/promotion/coupon/notReceivedHongbaoPop", new StringCallBack<HttpRoot<HomeHongBaoBean>>(getContext()) {
            @Override
            public void onSuccess(Response<HttpRoot<HomeHongBaoBean>> response) {
                // The popup needs both an image and at least one red packet entry; otherwise
                // nothing is shown.
                if (!TextUtils.isEmpty(response.body().content.img) && !ListUtils.isEmpty(response.body().content.hongbao)) {

                    final HomeHongBaoBean item = response.body().content;

                    Glide.with(NewHomeFragment.this.getContext()).load(ImgDown.getGlideUrl(item.img)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Shown only after the image has loaded, so the popup can display it
                            // from the cache.
                            new HomeHongBaoPop(NewHomeFragment.this.getContext(), item).show();
                            return false;
                        }
                    }).preload();
                }
            }

            // Overridden with an empty body, which replaces the base callback's error handling
            // with nothing for this request.
            @Override
            public void onError(Response<HttpRoot<HomeHongBaoBean>> response) {
            }

        });
    }

    public void hideLoading(){
        // Returns early when initView has not yet bound the refresh layout; otherwise it ends both
        // load-more and refresh states.
        if (home_new_refresh == null) return;
            home_new_refresh.finishLoadMore();
            home_new_refresh.finishRefresh();
    }

}
