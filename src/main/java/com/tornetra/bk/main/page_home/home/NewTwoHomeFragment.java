/*
 * Builds a second home page layout: a pull-to-refresh layout with a draggable app bar above a tab
 * strip and a ViewPager of goods fragments. The parent NewBaseFragment calls setHomeData. Here
 * that method only stores the parent, starts the advert request (whose onFinish starts the red
 * packet request) and calls initEvery. The section views are bound, but only the marquee receives
 * data in this class, through setQuee. setPage turns a banner list into index-aligned tab titles
 * and ButNewfragment pages, then sets up the pager, the tabs and the app bar drag callback.
 */
package com.tornetra.bk.main.page_home.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXFragment;
import com.tornetra.bk.base.xxbase.http.OKHttp;
import com.tornetra.bk.base.xxbase.http.bean.HttpRoot;
import com.tornetra.bk.base.xxbase.http.bean.XPageList;
import com.tornetra.bk.base.xxbase.http.call.StringCallBack;
import com.tornetra.bk.bean.common.HomeItem;
import com.tornetra.bk.main.page_home.home.bean.HomeBanner;
import com.tornetra.bk.main.page_home.home.bean.HomeHongBaoBean;
import com.tornetra.bk.main.page_home.home.bean.NewHomeItem;
import com.tornetra.bk.main.page_home.home.flgmt.ButNewfragment;
import com.tornetra.bk.main.page_home.home.pop.HomeAdvertisementPop;
import com.tornetra.bk.main.page_home.home.pop.HomeHongBaoPop;
import com.tornetra.bk.main.page_home.home.quee.HomeNewMarqueeView;
import com.tornetra.bk.main.page_home.home.quee.MqrqussList;
import com.tornetra.bk.main.page_home.home.view.HomeActListView;
import com.tornetra.bk.main.page_home.home.view.HomeBannerView;
import com.tornetra.bk.main.page_home.home.view.HomeBrandView;
import com.tornetra.bk.main.page_home.home.view.HomeFCView;
import com.tornetra.bk.main.page_home.home.view.HomeMsView;
import com.tornetra.bk.main.page_home.home.view.HomePromView;
import com.tornetra.bk.main.page_home.home.view.HomePtView;
import com.tornetra.bk.main.page_home.home.view.HomeShortcutView;
import com.tornetra.bk.tools.ImgDown;
import com.tornetra.bk.tools.ListUtils;
import com.tornetra.bk.tools.NoDoubleClickListener;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewTwoHomeFragment extends BaseXFragment {

    private SmartRefreshLayout home_new_refresh;

    private HomeBannerView home_banner_view;

    private HomeNewMarqueeView home_quee_view;

    private HomeShortcutView home_short_view;

    private HomeMsView home_ms_view;

    private HomeActListView home_actl_view;

    private HomePtView home_pt_view;

    private HomePromView home_prom_view;

    private HomeBrandView home_brand_view;

    private HomeFCView home_fc_view;

    private RelativeLayout home_hb_lyout;

    private ImageView home_hb_clear;

    private ImageView home_hb_img;

    /**
     * App bar above the tab pager; initAppBarStatus makes it draggable by touch.
     */
    private AppBarLayout main_appbar;

    private ViewPager view_but_pager;

    private SlidingTabLayout view_but_tab;

    /**
     * Tab titles, index-aligned with fragmentList; both lists are created in initCreate, then
     * cleared and refilled by setPage.
     */
    private ArrayList<String> stringList;

    private ArrayList<Fragment> fragmentList;

    /**
     * Assigned only in setPage, which builds a new adapter each time it has pages.
     */
    private MyPagerAdapter pagerAdapter;

    private NewBaseFragment baseFragment;

    public static NewTwoHomeFragment newInstance(){
        Bundle args = new Bundle();
        NewTwoHomeFragment fragment = new NewTwoHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initCreate(View view) {
        super.initCreate(view);
        stringList = new ArrayList<>();
        fragmentList = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgament_home_new_two;
    }

    @Override
    protected void initView() {
        super.initView();
        home_new_refresh = findViewById(R.id.home_new_refresh);
        home_new_refresh.setEnableAutoLoadMore(false);
        home_new_refresh.setEnableLoadMore(false);

        home_banner_view = findViewById(R.id.home_banner_view);
        home_quee_view = findViewById(R.id.home_quee_view);
        home_short_view = findViewById(R.id.home_short_view);
        home_ms_view = findViewById(R.id.home_ms_view);
        home_actl_view = findViewById(R.id.home_actl_view);
        home_pt_view = findViewById(R.id.home_pt_view);
        home_prom_view = findViewById(R.id.home_prom_view);
        home_brand_view = findViewById(R.id.home_brand_view);
        home_fc_view = findViewById(R.id.home_fc_view);
        home_hb_lyout = findViewById(R.id.home_hb_lyout);
        home_hb_clear = findViewById(R.id.home_hb_clear);
        home_hb_img = findViewById(R.id.home_hb_img);


        main_appbar = findViewById(R.id.main_appbar);
        view_but_pager = findViewById(R.id.view_but_pager);
        view_but_tab = findViewById(R.id.view_but_tab);
        // Attaches whatever pagerAdapter holds at this point; setPage later sets its own adapter
        // directly on the pager.
        view_but_pager.setAdapter(pagerAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();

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
                // Refresh only asks the parent to reload; there is no goods page counter here to
                // reset.
                if (baseFragment != null) baseFragment.getHome();
            }
        });
    }

    /**
     * Stores baseFragment for the refresh listener, starts the advert request (which is followed by
     * the red packet request), and then calls initEvery.
     */
    public void setHomeData(NewBaseFragment baseFragment, NewHomeItem item){

        this.baseFragment = baseFragment;

        getHomeAdv();

        // baseFragment must be non-null, because initEvery is called on it directly, right after
        // the advert request has been started and before it answers.
        baseFragment.initEvery();
    }

    public void setQuee(List<MqrqussList> list){
        home_quee_view.setData(list);
    }

    /**
     * Rebuilds the goods tabs from banners, one tab title from each banner name and one
     * ButNewfragment per banner, then rebinds the pager and tab strip.
     */
    private void setPage(List<HomeBanner> banners){

        // The lists are rebuilt only for a non-empty banner list; with an empty or null list they
        // keep the previous tabs, which are then adapted again below.
        if (!ListUtils.isEmpty(banners)) {
            stringList.clear();
            fragmentList.clear();
            for (int i = 0; i < banners.size(); i++) {
                stringList.add(banners.get(i).name);
                fragmentList.add(ButNewfragment.newInstance(banners.get(i)));
            }
        }

        if (!ListUtils.isEmpty(fragmentList)) {
            // Keeps every page alive off screen: with 4 banners the limit is 4, so switching tabs
            // never destroys a page fragment.
            view_but_pager.setOffscreenPageLimit(stringList.size());
            // Each call creates a new adapter on the child fragment manager; the tab strip is then
            // rebound to the pager, jumps to the first tab without animation and redraws its
            // titles.
            pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragmentList, stringList);
            view_but_pager.setAdapter(pagerAdapter);
            view_but_tab.setViewPager(view_but_pager);
            view_but_tab.setCurrentTab(0, false);
            view_but_tab.notifyDataSetChanged();
        }
        // Runs whether or not any tabs were built.
        initAppBarStatus();
    }

    /**
     * Sets a drag callback that always allows dragging, so the app bar can be dragged by touch.
     * The casts require main_appbar to sit in a CoordinatorLayout with an AppBarLayout.Behavior
     * set.
     */
    private void initAppBarStatus(){
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) main_appbar.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return true;
            }
        });
    }

    /**
     * Asks for a single indexPopup advert (page 1, size 1) and shows it in a HomeAdvertisementPop
     * only after its image is preloaded.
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
                    // Only the first item is used, matching the pageSize of 1.
                    final HomeItem item = response.body().content.list.get(0);
                    // Preloading caches the decoded image on disk; the popup opens in
                    // onResourceReady, so a failed load shows nothing, and returning false keeps
                    // Glide's default handling.
                    Glide.with(NewTwoHomeFragment.this.getContext()).load(ImgDown.getGlideUrl(item.img)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            new HomeAdvertisementPop(NewTwoHomeFragment.this.getContext(), item).show();
                            return false;
                        }
                    }).preload();
                }
            }

            @Override
            public void onFinish() {
                // Chains the red packet request after the advert request ends, so the two popups
                // are requested one after the other.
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
                // The popup needs both a non-empty image and at least one red packet entry;
                // otherwise nothing happens.
                if (!TextUtils.isEmpty(response.body().content.img) && !ListUtils.isEmpty(response.body().content.hongbao)) {

                    final HomeHongBaoBean item = response.body().content;

                    Glide.with(NewTwoHomeFragment.this.getContext()).load(ImgDown.getGlideUrl(item.img)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            new HomeHongBaoPop(NewTwoHomeFragment.this.getContext(), item).show();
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
