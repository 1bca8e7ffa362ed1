/*
 * Builds a home screen with a header of sign-in, message, search and scan buttons, and a tab strip
 * over a ViewPager whose first page is a NewHomeFragment; an alternative Home119View replaces the
 * regular header when a value stored under key "119" is present. initCreate allocates the lists
 * and the first page, and initView binds the views and picks the header state from
 * SharedPreferences. initData fetches the home content and a web page address, and initEvery
 * refreshes the stored "119" value and re-evaluates the header. A successful getHome builds the
 * tabs once from the response's nav entries, then hands the data to newHomeFragment. A failed
 * getHome shows a no-data view, and clicking it retries.
 */
package com.tornetra.bk.main.page_home.home;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.tools.SPUtils;
import com.lornelio.xbase.ui.other.CmToast;
import com.flyco.tablayout.SlidingTabLayout;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXFragment;
import com.tornetra.bk.base.xxbase.XXPopup;
import com.tornetra.bk.base.xxbase.http.OKHttp;
import com.tornetra.bk.base.xxbase.http.bean.HttpRoot;
import com.tornetra.bk.base.xxbase.http.call.StringCallBack;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.common.HomeNav;
import com.tornetra.bk.main.page_home.home.bean.NewHomeItem;
import com.tornetra.bk.main.page_home.home.more.NewMoreFrgament;
import com.tornetra.bk.main.page_home.home.quee.MqrqussList;
import com.tornetra.bk.main.page_home.home.view.Home119View;
import com.tornetra.bk.main.page_min.msg.MsgActivity;
import com.tornetra.bk.main.page_min.msg.MsgClass;
import com.tornetra.bk.module.hunt_list.HuntNewActivity;
import com.tornetra.bk.module.qr.CaptureActivity;
import com.tornetra.bk.tools.ListUtils;
import com.tornetra.bk.tools.NoDoubleClickListener;
import com.tornetra.bk.tools.Tools;
import com.tornetra.bk.web.CommonWebActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NewBaseFragment extends BaseXFragment {

    private RelativeLayout home_pt_lyout;
    private Home119View home_119_view;

    private View home_loading, home_nodata;
    private ImageView btn_msg;
    private LinearLayout ll_btn_search;
    private ViewPager pager;
    private SlidingTabLayout simple_sliding_tab;
    private ImageView btn_qd, btn_qr;
    private ArrayList<HomeNav> lowList;
    /**
     * Kept in step with fragmentList: the title at index i labels the page fragment at index i,
     * and index 0 is the home entry added by clearList.
     */
    private ArrayList<String> stringList;
    private ArrayList<Fragment> fragmentList;
    private MyPagerAdapter pagerAdapter;
    /**
     * Created once in initCreate and reused as page 0 on every load; getHome's success callback
     * returns early if it is null.
     */
    private NewHomeFragment newHomeFragment;
    /**
     * Bound to btn_msg here and released in onDestroy via unRegister.
     */
    private MsgClass msgClass;

    /**
     * Arguments are an empty Bundle, so the fragment carries no launch parameters.
     */
    public static NewBaseFragment newInstance() {
        Bundle bundle = new Bundle();
        NewBaseFragment fragment = new NewBaseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgament_new_base;
    }

    @Override
    protected void initCreate(View view) {
        super.initCreate(view);
        lowList = new ArrayList<>();
        stringList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        newHomeFragment = NewHomeFragment.newInstance();
    }

    @Override
    protected void initView() {
        super.initView();

        home_pt_lyout = findViewById(R.id.home_pt_lyout);
        home_119_view = findViewById(R.id.home_119_view);
        home_loading = findViewById(R.id.home_loading);
        home_nodata = findViewById(R.id.home_nodata);
        btn_msg = findViewById(R.id.btn_msg);
        ll_btn_search = findViewById(R.id.ll_btn_search);

        pager = findViewById(R.id.pager);
        simple_sliding_tab = findViewById(R.id.simple_sliding_tab);
        btn_qd = findViewById(R.id.btn_qd);
        btn_qr = findViewById(R.id.btn_qr);
        btn_msg = findViewById(R.id.btn_msg);
        // Must be created after btn_msg is bound, because MsgClass receives that view.
        msgClass = new MsgClass(getContext(), btn_msg);

        // Uses the last saved "119" value, so the header is decided before get119 refreshes it
        // from the network.
        stateHome();
    }

    @Override
    protected void initListener() {
        super.initListener();
        btn_qd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CommonWebActivity.start(getContext(), "签到", "https://appweb.shop.example/#/mySign");
            }
        });
        btn_msg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MsgActivity.start(getContext());
            }
        });
        ll_btn_search.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                HuntNewActivity.start(getContext());
            }
        });
        // A retry shows the loading view and calls getHome again; tabs already built are kept
        // because stringList is no longer empty.
        home_nodata.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                home_loading.setVisibility(View.VISIBLE);
                getHome();
            }
        });

        // The scan button goes through the camera-permission flow in updateHead, not straight to
        // the scanner.
        btn_qr.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                updateHead();
            }
        });
    }

    /**
     * If camera permission is missing, an explanatory popup comes first and its button starts the
     * PermissionX request. If it is already granted, iniPermission is called directly and reaches
     * the scanner through the same callback.
     */
    public void updateHead() {
        String[] permissions = {Manifest.permission.CAMERA};


        if (!Tools.isPermissions(getActivity(), permissions)) {

            new XXPopup(getActivity(), getString(R.string.app_name) + "需要申请相机权限\n" +
                    "需申请摄像头拍摄权限以便您能通过上传照片、扫描二维码、反馈、求购等服务。拒绝或取消授权不影响使用其他服务", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iniPermission();
                }
            }).show();

        } else {
            iniPermission();
        }

    }

    private void iniPermission() {
        PermissionX.init(getActivity())
                .permissions(Manifest.permission.CAMERA)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        // The scanner opens only when every requested permission was granted;
                        // otherwise a short toast asks the user to enable the camera.
                        if (allGranted) {
                            CaptureActivity.start(getContext());
                        } else {
                            CmToast.showShort(getContext(), "请开启相机权限");
                        }
                    }
                });
    }


    @Override
    protected void initData() {
        super.initData();
        // The loading view stays visible until getHome's success or error callback hides it.
        home_loading.setVisibility(View.VISIBLE);
        getHome();
        get119_2024();
    }

    /**
     * 获取首页内容
     */
    public void getHome() {
        Map<String, Object> params = new HashMap<>();
        // Query sent with every home request: page_name 0 and client_type "1".
        params.put("page_name", 0);
        params.put("client_type", "1");
        OKHttp.get(params, "https://www.shop.example/api/promotion/ad/index", new StringCallBack<HttpRoot<NewHomeItem>>(getContext()) {
            @Override
            public void onSuccess(Response<HttpRoot<NewHomeItem>> response) {
                NewHomeItem data = response.body().content;

                if (newHomeFragment == null) {
                    return;
                }
                newHomeFragment.hideLoading();

                // Posting with zero delay queues the tab setup on the pager's message queue, so it
                // runs after this callback returns rather than inside it.
                pager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // tabs are built only once, on the first successful load
                        if (ListUtils.isEmpty(stringList)) {


                            // With stringList empty, clearList seeds both lists with the home
                            // entry. For example, three nav entries give four titles and four
                            // fragments, with newHomeFragment at index 0.
                            clearList();
                            if (!ListUtils.isEmpty(data.nav)) {
                                for (int i = 0; i < data.nav.size(); i++) {
                                    // A nav entry with an empty name gets the placeholder title
                                    // "暂无" so the tab strip never shows a blank label.
                                    stringList.add(TextUtils.isEmpty(data.nav.get(i).name) ? "暂无" : data.nav.get(i).name);
                                    fragmentList.add(NewMoreFrgament.newInstance(data.nav.get(i)));
                                }
                            }
                            pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragmentList, stringList);
                            pager.setAdapter(pagerAdapter);
                            simple_sliding_tab.setViewPager(pager);
                            // The offscreen limit equals the tab count, so every page stays
                            // created while the user swipes between tabs.
                            pager.setOffscreenPageLimit(stringList.size());
                        }
                        // Runs on every successful load, including retries, while the tab
                        // construction above happens only once.
                        newHomeFragment.setHomeData(NewBaseFragment.this, data);
                        home_nodata.setVisibility(View.GONE);
                        home_loading.setVisibility(View.GONE);
                    }
                }, 0);
            }

            @Override
            public void onError(Response<HttpRoot<NewHomeItem>> response) {
                // Shows the no-data view, whose click handler retries the request.
                home_nodata.setVisibility(View.VISIBLE);
                home_loading.setVisibility(View.GONE);
                newHomeFragment.hideLoading();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // msgClass is null if initView never ran, hence the check before unregistering.
        if (msgClass != null) {
            msgClass.unRegister();
        }
    }

    /**
     * Trims non-empty lists down to the "推荐" title and the NewTwoHomeFragment instances, and seeds
     * empty lists with "推荐" and newHomeFragment. Each list is handled on its own, so one can be
     * seeded while the other is trimmed.
     */
    private void clearList() {
        if (!ListUtils.isEmpty(stringList)) {
            Iterator<String> iterator = stringList.iterator();
            while (iterator.hasNext()) {
                String item = iterator.next();
                if (!item.equals("推荐")) {
                    iterator.remove();
                }
            }
        } else {
            stringList.add("推荐");
        }


        if (!ListUtils.isEmpty(fragmentList)) {
            Iterator<Fragment> iterator = fragmentList.iterator();
            while (iterator.hasNext()) {
                Fragment item = iterator.next();
                if (!(item instanceof NewTwoHomeFragment)) {
                    iterator.remove();
                }
            }
        } else {
            fragmentList.add(newHomeFragment);
        }


    }


    /**
     * An empty value or the literal "[]" shows the regular header and hides Home119View. Any other
     * value hides the header and passes the value to Home119View, but only if that view is not
     * already visible, so a newer stored value does not reload a view that is showing.
     */
    private void stateHome() {
        String url = (String) SPUtils.get(getContext(), "119", "");
        if (TextUtils.isEmpty(url) || url.equals("[]")) {
            home_pt_lyout.setVisibility(View.VISIBLE);
            home_119_view.setVis(false);

        } else {
            if (!home_119_view.getVis()) {
                home_pt_lyout.setVisibility(View.GONE);
                home_119_view.setVis(true);
                home_119_view.setUrl(url, NewBaseFragment.this);
            }

        }
    }


    /***
     * 获取119
     */
    private void get119() {
        // On success the content, or "" when it is empty, is saved under "119" and the header is
        // re-evaluated; on failure nothing is saved, so the previous value stays in effect.
        CommonApi.otherIndex().submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> rslt) {
                if (TextUtils.isEmpty(rslt.getContent())) {
                    SPUtils.put(getContext(), "119", "");
                } else {
                    SPUtils.put(getContext(), "119", rslt.getContent());
                }
                stateHome();
            }

            @Override
            public void onFailed(ERR err) {
            }
        });
    }

    /***
     * 获取消息通知
     */
    private void getQuee() {
        CommonApi.messageNotification().submit(new RequestBack<ResponseData<List<MqrqussList>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<MqrqussList>> rslt) {
                // The received list is passed to newHomeFragment unchanged.
                newHomeFragment.setQuee(rslt.getContent());
            }

            @Override
            public void onFailed(ERR err) {
            }
        });
    }


    private void get119_2024() {
        // A web page opens only when the response code is 200 and the content is non-empty; every
        // other result, including failure, is ignored.
        CommonApi.celebration().submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> rslt) {
                if (rslt.getCode() == 200 && !TextUtils.isEmpty(rslt.getContent())) {
                    CommonWebActivity.start(getContext(), rslt.getContent());
                }
            }

            @Override
            public void onFailed(ERR err) {
            }
        });
    }


    @Override
    protected void initEvery() {
        super.initEvery();
        // Sets the navigation bar color to C7 and uses light status bar text.
        ImmersionBar.with(this)
                .navigationBarColor(R.color.C7)
                .statusBarDarkFont(false)
                .init();
        // initEvery refreshes the "119" value, and therefore the header, each time it runs, and
        // also calls Tools.getUpApp.
        get119();
        Tools.getUpApp(getContext());

    }
}
