/*
 * Hosts a goods list page whose search and filter state lives in one GoodsWords object shared
 * across the screen. start passes a title and that object as JSON. initCreate restores the object,
 * and initData hands it to the list view and loads a banner. Later changes (sort taps through
 * onCallback, filter edits in the drawer's ScreenFragment, a keyword from the search page) mutate
 * the same object and call setData again. The activity also forwards IScreenUI calls to the
 * fragment and picks which of two refresh layouts is active from the column type.
 */
package com.tornetra.bk.main.page_home.goods_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.base.xxbase.http.OKHttp;
import com.tornetra.bk.base.xxbase.http.bean.HttpRoot;
import com.tornetra.bk.base.xxbase.http.call.StringCallBack;
import com.tornetra.bk.bean.common.GoodsWords;
import com.tornetra.bk.dialog.ShortcutMenu;
import com.tornetra.bk.main.page_cate.new_cate.bean.NewCateBean;
import com.tornetra.bk.main.page_home.goods_list.bean.GoodsTopBean;
import com.tornetra.bk.main.page_home.goods_list.screen.ScreenFragment;
import com.tornetra.bk.main.page_home.goods_list.screen.imp.IScreenUI;
import com.tornetra.bk.main.page_home.goods_list.view.GoodsListView;
import com.tornetra.bk.main.page_home.goods_list.view.GoodsTopView;
import com.tornetra.bk.main.page_home.home.bean.HomeBanner;
import com.tornetra.bk.main.page_home.home.view.HomeBannerView;
import com.tornetra.bk.main.page_min.msg.MsgClass;
import com.tornetra.bk.module.hunt_list.HuntNewActivity;
import com.tornetra.bk.tools.NoDoubleClickListener;
import com.tornetra.bk.tools.OnAppListener;
import com.tornetra.bk.tools.Tools;
import com.tornetra.bk.tools.item.GoodsClass;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsListActivity extends BaseXActivity implements IScreenUI, OnAppListener.OnViewChangeListener {
    private GoodsTopView goods_top_view;
    private GoodsListView goods_list_view;
    private DrawerLayout drawerLayout;
    private ScreenFragment screenFragment;
    /**
     * Shared filter and sort state. The fragment reads it through getWords, and initCreate leaves
     * it non-null on every path.
     */
    private GoodsWords words;
    private ShortcutMenu shortcutMenu;
    private SmartRefreshLayout goods_refresh;
    private HomeBannerView goods_banner_view;
    private LinearLayout goods_lyout_view;
    /**
     * Created in getRight and unregistered in onDestroy.
     */
    private MsgClass msgClass;



    /**
     * words travels as a JSON string, and a null title becomes an empty one, so the title extra is
     * never stored as null.
     */
    public static void start(Context context, String title, GoodsWords words) {
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra("title", title == null ? "" : title);
        intent.putExtra("words", JSON.toJSON(words).toString());
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setToolbarRightView(getRight());
        Intent intent = getIntent();
        if (intent == null) {
            words = new GoodsWords();
        } else {
            final String title = intent.getStringExtra("title");
            final String wordsJson = intent.getStringExtra("words");
            setTitleText(title);
            // A parse failure shows a toast and calls finish. words still gets a default, because
            // finish does not stop the rest of this method and saveInitValue below needs an
            // object.
            try {
                words = JSONObject.parseObject(wordsJson, GoodsWords.class);
                // Parsing null JSON yields null, which is replaced by a fresh GoodsWords.
                if (words == null) {
                    words = new GoodsWords();
                }
            } catch (Exception e) {
                Toast.makeText(this, "参数错误,请重新进入", Toast.LENGTH_SHORT).show();
                finish();
                words = new GoodsWords();
            }
        }

        words.saveInitValue();
        Tools.getUpApp(this);

    }


    @Override
    protected void initView() {
        goods_lyout_view = findViewById(R.id.goods_lyout_view);
        goods_refresh = findViewById(R.id.goods_refresh);
        // Both pull actions on the outer layout start off. getGoodIndex later turns its refresh
        // back on when the column type calls for it.
        goods_refresh.setEnableRefresh(false);
        goods_refresh.setEnableLoadMore(false);
        goods_top_view = findViewById(R.id.goods_top_view);
        goods_list_view = findViewById(R.id.goods_list_view);
        drawerLayout = findViewById(R.id.drawerlayout);
        screenFragment = ScreenFragment.newInstance();
        setGoodsView();
        // The filter fragment is placed in the drawer's container, and the IScreenUI methods below
        // forward to it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_srceen, screenFragment).commit();
    }


    @Override
    protected void initData() {
        super.initData();
        goods_list_view.setData(words);
        // The list view gets the state first, then the outer refresh layout and banner container,
        // and only then does getGoodIndex decide which refresh layout is enabled.
        goods_list_view.setRefresh(goods_refresh,goods_lyout_view);
        getGoodIndex();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Pulling the outer layout refreshes the inner list. This only fires once getGoodIndex has
        // enabled the outer refresh.
        goods_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                goods_list_view.refresh();
            }
        });
        goods_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsClass.goodsCheck(GoodsListActivity.this, goods_list_view.getAdapter(),view,position);
            }
        });

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Closing the drawer by any means calls both fragment hooks with false flags. It
                // then reloads the list only if the state's string form differs from getOldString,
                // so closing without changes sends no new request.
                screenFragment.changeCompany(false, false);
                screenFragment.changeCate(false, null, false);
                if(null!=words){
                    if(!words.toString().equals(words.getOldString())) {
                        goods_list_view.setData(words);
                    }
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }




    /**
     * The banner view is built once and reused, and clearing the container first keeps it as the
     * single child.
     */
    private void setGoodsView(){
        if(goods_banner_view==null){
            goods_banner_view=new HomeBannerView(this);
        }
        goods_lyout_view.removeAllViews();
        goods_lyout_view.addView(goods_banner_view);

    }

    @Override
    public void onBackPressed() {
        // Back goes first to the fragment, then closes an open filter drawer, and only then
        // finishes the activity.
        if (screenFragment != null && screenFragment.onBackPressed()) {
            return;
        }
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(msgClass!=null){
            msgClass.unRegister();
        }
    }

    @Override
    public GoodsWords getWords() {
        return words;
    }

    @Override
    public void changeCompany(boolean isOther, boolean isSave) {
        screenFragment.changeCompany(isOther, isSave);
    }

    @Override
    public void changeCate(boolean isOther, NewCateBean newCateBean, boolean isSave) {
        screenFragment.changeCate(isOther, newCateBean, isSave);
    }

    @Override
    public void update() {
        screenFragment.update();
    }

    @Override
    public void onReset() {
        screenFragment.onReset();
    }

    @Override
    public void onEnsure() {
        drawerLayout.closeDrawer(Gravity.RIGHT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 122 matches the one getRight passes to HuntNewActivity. With result code 56
        // and non-null data, the search type (default 0) and keywords are copied in. The list is
        // reloaded after any result, matching or not.
        if (requestCode == 122 && resultCode == 56) {
            if(data!=null){
                words.searchType= data.getIntExtra("searchType", 0);
                words.keyWords=data.getStringExtra("keyWords");
            }
        }
        goods_list_view.setData(words);
    }

    @Override
    public void onCallback(int type, Object... objects) {
        // Only type 101 is handled. For click types 0 to 2, objects[1] is the direction: direction
        // 2 maps to sortOrder 0 and any other value to 1. For example, a price tap with direction
        // 2 sets sortType 1 and sortOrder 0. Click type 3 always uses sortOrder 1 and reads no
        // direction, 4 opens the filter drawer, and other values do nothing.
        if(type== 101){
            int clickType= (int) objects[0];
            int direction= 0;
            switch (clickType){
                case 0://综合
                    words.sortType=2;
                    direction= (int) objects[1];
                    words.sortOrder= direction==2?0:1;
                    goods_list_view.setData(words);
                    break;
                case 1://价格
                    words.sortType=1;
                     direction= (int) objects[1];
                    words.sortOrder= direction==2?0:1;

                    goods_list_view.setData(words);
                    break;
                case 2://销量
                    words.sortType=3;
                     direction= (int) objects[1];
                    words.sortOrder= direction==2?0:1;
                    goods_list_view.setData(words);
                    break;
                case 3://新品
                    words.sortType=6;
                    words.sortOrder=1;
                    goods_list_view.setData(words);
                    break;
                case 4:
                    drawerLayout.openDrawer(Gravity.RIGHT);
                    break;
            }
        }
    }

    /**
     * Builds the toolbar's right-hand buttons. The more button opens a menu that is created on the
     * first tap and reused after that. The search button opens HuntNewActivity for a result with
     * request code 122.
     */
    private View getRight() {

        final View view = View.inflate(this, R.layout.view_goods_right_top, null);
        final ImageView iv_btn_more = view.findViewById(R.id.iv_btn_more);
        final ImageView iv_btn_hunt = view.findViewById(R.id.iv_btn_hunt);
        // The msgClass created here is tied to the more button and released in onDestroy.
        msgClass=new MsgClass(this,iv_btn_more);
        iv_btn_more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (shortcutMenu == null) {
                    shortcutMenu = new ShortcutMenu(GoodsListActivity.this);
                }
                shortcutMenu.show();
            }
        });
        iv_btn_hunt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                HuntNewActivity.start(GoodsListActivity.this, 122);
            }
        });
        return view;
    }

    public void getGoodIndex(){
        // A column type below 1 shows the sort bar and gives pull-to-refresh to the list's own
        // layout. Otherwise the bar is hidden and the outer layout takes pull-to-refresh, so only
        // one of the two is enabled at a time.
        if(words.columnType<1){
            goods_top_view.setVisibility(View.VISIBLE);
            goods_refresh.setEnableRefresh(false);
            goods_list_view.getRefresh().setEnableRefresh(true);
        }else{
            goods_top_view.setVisibility(View.GONE);
            goods_refresh.setEnableRefresh(true);
            goods_list_view.getRefresh().setEnableRefresh(false);
        }
        Map<String,Object> params = new HashMap<>();
        // The column type is sent as page_name, and the client type as the string 1.
        params.put("page_name",words.columnType);
        params.put("client_type","1");
        OKHttp.get(params
                , "http://www.shop.example/api/promotion/ad/index", new StringCallBack<HttpRoot<GoodsTopBean>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<GoodsTopBean>> response) {
               // A null content body ends the handler here. Otherwise only the special poster,
               // when present, is shown as a one-item banner list.
               GoodsTopBean ggBean = response.body().content;
               if(ggBean == null){
                   return;
               }
                if(ggBean.specialPoster != null){
                    List<HomeBanner> specialBanner = new ArrayList<>();
                    specialBanner.add(response.body().content.specialPoster);
                    goods_banner_view.setAdvDatas(specialBanner);
                }
            }
        });

    }





}
