/*
 * Promotion screen with a header of banner, coupon and entry views above a title strip and a
 * ViewPager2 holding one NewPromFragment per title. initCreate creates the shared lists and the
 * title adapter, initView wires the views, and initData shows the loading view and calls getHttp,
 * which pull-to-refresh also calls. A successful response fills each header view whose list is
 * non-empty. When titles arrive, it also rebuilds the pages and selects the first title. Tapping a
 * title and swiping the pager both go through selectTitle and scroll the strip to that position.
 */
package com.tornetra.bk.main.page_home.prom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.google.android.material.appbar.AppBarLayout;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.main.page_home.home.bean.PromItem;
import com.tornetra.bk.main.page_home.home.bean.PromTitleBean;
import com.tornetra.bk.main.page_home.home.view.HomeAdvView;
import com.tornetra.bk.main.page_home.home.view.HomeBannerView;
import com.tornetra.bk.main.page_home.home.view.HomeCouponsView;
import com.tornetra.bk.main.page_home.prom.list.NewPromFragment;
import com.tornetra.bk.tools.ListUtils;
import com.tornetra.bk.tools.ViewPager2Adapter;
import com.tornetra.bk.views.CenterLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NewPromActivity extends BaseXActivity {
    private HomeBannerView prom_banner_view;
    private AppBarLayout prom_appbar;
    private SmartRefreshLayout prom_refresh;
    private RecyclerView prom_title_re;
    private CenterLayoutManager centerLayoutManager;
    private NPTitleAdapter titleAdapter;
    /**
     * Index i in titleList, fragmentList and the pager all refer to the same promotion, which lets
     * one position drive both the strip and the pager.
     */
    private List<PromTitleBean> titleList;
    private ArrayList<Fragment> fragmentList;
    private ViewPager2 prom_pager;
    /**
     * Stays null until a load returns at least one title.
     */
    private ViewPager2Adapter pager2Adapter;
    private HomeCouponsView prom_coup_view;
    private HomeAdvView prom_adv_view;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewPromActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prom;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("促销专区");
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        // The adapter is built here on an empty list because initView attaches it and initListener
        // registers on it, so this must run first.
        titleAdapter = new NPTitleAdapter(titleList);
    }

    @Override
    protected void initView() {
        super.initView();
        prom_banner_view = findViewById(R.id.prom_banner_view);
        prom_coup_view = findViewById(R.id.prom_coup_view);
        prom_adv_view = findViewById(R.id.prom_adv_view);

        prom_appbar = findViewById(R.id.prom_appbar);
        prom_refresh = findViewById(R.id.prom_refresh);
        // Load-more is off; a pull only reloads through getHttp.
        prom_refresh.setEnableLoadMore(false);
        prom_title_re = findViewById(R.id.prom_title_re);

        prom_title_re.setAdapter(titleAdapter);
        // Held in a field because both listeners scroll the strip through it.
        centerLayoutManager = new CenterLayoutManager(this, RecyclerView.HORIZONTAL, false);

        prom_title_re.setLayoutManager(centerLayoutManager);


        //导航
        prom_pager = findViewById(R.id.prom_pager);

        // Allow the app bar to be dragged once it has been laid out
        prom_appbar.post(new Runnable() {

            @Override
            public void run() {
                // The app bar's layout params must be CoordinatorLayout params carrying an
                // AppBarLayout.Behavior, or these casts and the setDragCallback call fail.
                CoordinatorLayout.LayoutParams mAppBarParams = (CoordinatorLayout.LayoutParams) prom_appbar.getLayoutParams();
                AppBarLayout.Behavior mAppBarBehavior = (AppBarLayout.Behavior) mAppBarParams.getBehavior();
                mAppBarBehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(AppBarLayout appBarLayout) {
                        return true;
                    }
                });
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();

        prom_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reloads the header views and, when titles come back, rebuilds every
                // page.
                getHttp();
            }
        });
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Selection state, pager page and strip scroll all change together. setCurrentItem
                // then triggers onPageSelected, which repeats selectTitle harmlessly.
                selectTitle(position);

                prom_pager.setCurrentItem(position);
                centerLayoutManager.smoothScrollToPosition(prom_title_re, new RecyclerView.State(), position);
            }
        });
        prom_pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);


                selectTitle(position);

                // Swipes move the strip too, so the selected title scrolls into view whichever way
                // it was chosen.
                centerLayoutManager.smoothScrollToPosition(prom_title_re, new RecyclerView.State(), position);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Only this first load shows the full loading view; pull-to-refresh calls getHttp
        // directly.
        showLoadingView();
        getHttp();
    }

    private void getHttp() {
        CommonApi.buildadPromotionByApp().submit(new RequestBack<ResponseData<PromItem>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PromItem> responseData) {
                // Both indicators stop before the code is checked, so a non-200 response ends them
                // without any message or change to the screen.
                hideLoadingView();
                prom_refresh.finishRefresh();
                if (responseData.getCode() == 200) {
                    // Each header view is updated only for a non-empty list, so an empty list
                    // leaves it showing what it had before.
                    if (!ListUtils.isEmpty(responseData.getContent().promotionalBanner)){
                        prom_banner_view.setAdvDatas(responseData.getContent().promotionalBanner);
                    }
                    if (!ListUtils.isEmpty(responseData.getContent().promotionalCoupon)){
                        prom_coup_view.setData(responseData.getContent().promotionalCoupon);
                    }

                    if (responseData.getContent().promotionalEntry!=null&&!ListUtils.isEmpty(responseData.getContent().promotionalEntry)){
                        prom_adv_view.setData(responseData.getContent().promotionalEntry);
                    }

                    if (!ListUtils.isEmpty(responseData.getContent().promotionalInfo)){
                        // titleList is replaced by the server list and then handed to setNewData,
                        // so selectTitle and the adapter work on the same objects. Reassigning
                        // without setNewData would make selectTitle change rows that are not
                        // displayed.
                        titleList=responseData.getContent().promotionalInfo;

                        // The branch runs only for a non-empty list, so index 0 exists; the first
                        // title starts selected.
                        titleList.get(0).isCheck=true;
                        // A refresh discards the old fragments and builds a new adapter instead of
                        // updating the existing pages.
                        fragmentList.clear();
                        for (int i = 0; i < titleList.size(); i++) {

                            fragmentList.add(NewPromFragment.newInstance(titleList.get(i)));
                        }
                        pager2Adapter = new ViewPager2Adapter(NewPromActivity.this, fragmentList);
                        prom_pager.setAdapter(pager2Adapter);
                        titleAdapter.setNewData(titleList);
                    }
                }

            }

            @Override
            public void onFailed(ERR err) {
                // The toast and indicator cleanup happen whether or not the screen then closes.
                prom_refresh.finishRefresh();
                CmToast.showLong(NewPromActivity.this, "查询失败");
                hideLoadingView();
                // Only a failed first load closes the screen; a failed refresh keeps the pages shown.
                if (pager2Adapter == null) finish();
            }
        });
    }

    /**
     * Clears every flag, sets only the one at position, then redraws the whole strip so both the
     * old and the new selection recolor. position must be a valid index into titleList.
     */
    private void selectTitle(int position) {
        for (int i = 0; i < titleList.size(); i++) {
            titleList.get(i).isCheck = false;
        }

        titleList.get(position).isCheck = true;
        titleAdapter.notifyDataSetChanged();
    }


}
