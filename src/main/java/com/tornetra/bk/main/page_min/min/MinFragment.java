/*
 * Profile tab. Three custom views show orders, assets and menus, and clicks on each adapter open
 * another screen: orders map by position, while assets and menus map by their label text. Asset
 * amounts are fetched from allAmount in initData and again in initEvery, and isPost drops a call
 * while one is still pending. Results are cached through UserTool.upZc and shown in the top view.
 * A MsgClass is attached to the top view's message view and unregistered in onDestroy.
 */
package com.tornetra.bk.main.page_min.min;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXFragment;
import com.tornetra.bk.base.xxbase.http.OKHttp;
import com.tornetra.bk.base.xxbase.http.bean.HttpRoot;
import com.tornetra.bk.base.xxbase.http.call.StringCallBack;
import com.tornetra.bk.bean.user.AssetsBean;
import com.tornetra.bk.main.page_min.demand.DemandListActivity;
import com.tornetra.bk.main.page_min.feed.NewFeedbackActivity;
import com.tornetra.bk.main.page_min.information.InformationActivity;
import com.tornetra.bk.main.page_min.min.bean.AssetsItem;
import com.tornetra.bk.main.page_min.min.bean.MenuItem;
import com.tornetra.bk.main.page_min.min.view.MinButView;
import com.tornetra.bk.main.page_min.min.view.MinCenterView;
import com.tornetra.bk.main.page_min.min.view.MinTopView;
import com.tornetra.bk.main.page_min.msg.MsgClass;
import com.tornetra.bk.main.page_min.qual.QualActivity;
import com.tornetra.bk.main.page_min.set.SetActivity;
import com.tornetra.bk.main.page_min.switch_user.SwitchActivity;
import com.tornetra.bk.manage.UserTool;
import com.tornetra.bk.module.means.MeansActivity;
import com.tornetra.bk.module.order.OrderMangerActivity;
import com.tornetra.bk.tools.ListUtils;
import com.tornetra.bk.tools.NoDoubleClickListener;
import com.tornetra.bk.tools.ToastUtils;
import com.tornetra.bk.ui.activits.CommonListActivity;
import com.tornetra.bk.web.CommonWebActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;

public class MinFragment extends BaseXFragment {

    private MinTopView min_top_view;
    private MinCenterView min_cen_view;
    private MinButView min_but_view;
    private MsgClass msgClass;
    public static MinFragment newInstance() {
        Bundle args = new Bundle();
        MinFragment fragment = new MinFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView() {
        super.initView();
        min_top_view = findViewById(R.id.min_top_view);
        min_cen_view = findViewById(R.id.min_cen_view);
        min_but_view = findViewById(R.id.min_but_view);
        // Created here and released in onDestroy; the null check there covers the case where this
        // line never ran.
        msgClass = new MsgClass(getContext(),min_top_view.getMsgView());
    }

    @Override
    protected void initData() {
        // initEvery also calls getZc. If it runs while this request is still pending, that second
        // call returns early.
        getZc();
    }

    @Override
    protected void initListener() {
        super.initListener();
        min_top_view.getOrderAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions shift by one because 0 belongs to the "all" button below; for example,
                // position 2 starts the order screen with 3.
                OrderMangerActivity.start(getContext(),position+1);
            }
        });
        min_top_view.getOrderAll().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                OrderMangerActivity.start(getContext(),0);
            }
        });
        min_top_view.getZcAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AssetsItem item=min_top_view.getZcAdapter().getData().get(position);
                // A label with no case here falls through and does nothing. Each MeansActivity
                // argument equals the number INIData gives the same item.
                switch (item.menuName){
                    case "余额":
                        MeansActivity.start(getContext(),0);
                        break;
                    case "积分":
                        MeansActivity.start(getContext(),2);
                        break;
                    case "红包":
                        MeansActivity.start(getContext(),5);
                        break;
                    case "优惠券":
                        MeansActivity.start(getContext(),8);
                        break;
                }
            }
        });
        min_cen_view.getMyAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MenuItem item= min_cen_view.getMyAdapter().getData().get(position);
                switch (item.menuName){
                    case "我的收藏":
                        CommonListActivity.start(getContext(),2,true);
                        break;
                    case "我的求购":
                        DemandListActivity.start(getContext());
                        break;
                    case "商品资料":
                        InformationActivity.start(getContext());
                        break;
                    case "积分订单":
                        CommonWebActivity.start(getContext(),"积分订单","http://appweb.shop.example/#/PointsOrder");
                        break;
                    case "我的资产":
                        // Opens MeansActivity with 0, the same argument "余额" uses.
                        MeansActivity.start(getContext(),0);
                        break;
                    case "我的资质":
                        // The licence list comes from the cached user. While it is empty the tap
                        // only shows a toast and returns from the handler.
                        if (ListUtils.isEmpty(UserTool.getUser().licence)){
                            ToastUtils.show("数据加载中,请稍后");
                            return;
                        }
                        QualActivity.start(getContext(),UserTool.getUser().licence);
                        break;
                }

            }
        });
        min_but_view.getQtAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MenuItem item= min_but_view.getQtAdapter().getData().get(position);
                switch (item.menuName){
                    case "设置":
                        SetActivity.start(getContext());
                        break;
                    case "帮助中心":
                        CommonWebActivity.start(getContext(),"帮助中心","http://appweb.shop.example/#/help");
                        break;
                    case "切换会员":
                        SwitchActivity.start(getContext());
                        break;
                    case "反馈":
                        NewFeedbackActivity.start(getContext());
                        break;
                }
            }
        });
    }

    @Override
    protected void initEvery() {
        super.initEvery();
        ImmersionBar.with(this)
                .navigationBarColor(R.color.C7)
                .statusBarDarkFont(false)
                .init();
        // Refreshes the header from the cached user on each call, then requests fresh asset
        // amounts.
        min_top_view.setData(UserTool.getUser());
        getZc();
    }

    // guards against overlapping asset requests
    boolean isPost=true;
    private void getZc() {
        // Returns while a request is pending. If initEvery runs before initData's request
        // finishes, only one request goes out.
        if (isPost==false)return;
        isPost=false;
        OKHttp.get("http://www.shop.example/api/user/assets/allAmount",new StringCallBack<HttpRoot<AssetsBean>>(getContext()) {
            @Override
            public void onSuccess(Response<HttpRoot<AssetsBean>> response) {
                // The amounts are cached through UserTool before the top view displays them.
                UserTool.upZc(response.body().content);
                min_top_view.setZcData(response.body().content);
            }

            @Override
            public void onFinish() {
                // Cleared in onFinish instead of onSuccess so the flag does not depend on the
                // success path; if it stayed false, no later getZc call would send a request.
                isPost=true;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (msgClass!=null){
            msgClass.unRegister();
        }
    }
}
