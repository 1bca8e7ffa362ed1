/*
 * Shows a ranking panel: a horizontal row of three tabs above a horizontal list of goods rows.
 * Picking a tab makes it the only checked tab, stores its type and calls upData. upData requests
 * goods for that type and rebuilds the shared beanList that HuntBangAdapter displays. Type 3 gives
 * up to two rows, one for group_purchase and one for flash goods, while types 1 and 2 give at most
 * one row. iniCreate must run before initListener, because the listeners are set on adapters that
 * iniCreate creates.
 */
package com.tornetra.bk.module.hunt_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.goods.Goods;
import com.tornetra.bk.bean.hunt_bean.HuntBangBean;
import com.tornetra.bk.bean.hunt_bean.HuntBangTitleBean;
import com.tornetra.bk.bean.hunt_bean.HuntHttpBean;
import com.tornetra.bk.module.activits.SeckillActivity;
import com.tornetra.bk.module.hunt_list.adapter.HuntBangAdapter;
import com.tornetra.bk.module.hunt_list.adapter.HuntBangTitleAdapter;
import com.tornetra.bk.tools.ListUtils;
import com.tornetra.bk.tools.ToastUtils;
import com.tornetra.bk.web.CommonWebActivity;

import java.util.ArrayList;
import java.util.List;

//搜索弹出的榜单
    public class HuntBangView extends BaseXViewGroup {
    private RecyclerView view_bang_top_re;
    private List<HuntBangTitleBean> titleList;
    private HuntBangTitleAdapter titleAdapter;

    /**
     * Backing list shared with adapter; upData clears and refills it in place, so the adapter sees
     * the new rows once notifyDataSetChanged runs.
     */
    private List<HuntBangBean> beanList;
    private HuntBangAdapter adapter;
    private RecyclerView view_hbunt_re;
    /**
     * Type of the checked tab. It starts at 1 to match the first tab checked in iniCreate, and it
     * decides which reply shape upData expects.
     */
    private int type = 1;

    public HuntBangView(Context context) {
        super(context);
    }

    public HuntBangView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HuntBangView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HuntBangView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        titleList = new ArrayList<>();
        titleList.add(new HuntBangTitleBean("热销趋势", 1));
        titleList.add(new HuntBangTitleBean("爆款商品", 2));
        titleList.add(new HuntBangTitleBean("活动专区", 3));

        // Checks the first tab so the starting selection agrees with type = 1.
        titleList.get(0).isChack = true;

        titleAdapter = new HuntBangTitleAdapter(titleList);

        beanList = new ArrayList<>();
        adapter = new HuntBangAdapter(beanList);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_hunt_bang;
    }

    @Override
    public void iniView() {
        super.iniView();
        view_bang_top_re = findViewById(R.id.view_bang_top_re);
        view_bang_top_re.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        view_bang_top_re.setAdapter(titleAdapter);
        view_bang_top_re.setNestedScrollingEnabled(false);

        view_hbunt_re = findViewById(R.id.view_hbunt_re);
        view_hbunt_re.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        view_hbunt_re.setAdapter(adapter);
        view_hbunt_re.setNestedScrollingEnabled(false);
    }

    @Override
    public void initListener() {
        super.initListener();

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows with itemType 3 or 4 react to the button. Rows from tabs 1 and 2 carry
                // itemType 1 or 2, so a tap on them does nothing here.
                HuntBangBean bean = (HuntBangBean) adapter.getData().get(position);
                if (view.getId() == R.id.rhb_list_ok) {
                    if (bean.itemType == 3) {
                        String url = "http://appweb.shop.example/#/grouping";
                        CommonWebActivity.start(getContext(), url);
                    }
                    if (bean.itemType == 4) {
                        SeckillActivity.start(getContext());
                    }


                }
            }
        });
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unchecks every tab before checking the tapped one, so exactly one stays checked.
                for (int i = 0; i < titleList.size(); i++) {
                    titleList.get(i).isChack = false;
                }
                titleList.get(position).isChack = true;
                titleAdapter.notifyDataSetChanged();
                // type is set before upData so the request and its stale-reply check both use the
                // new tab.
                type = titleList.get(position).type;
                upData();
            }
        });

    }


    public void upData() {

        // A reply for a tab that is no longer picked is dropped.
        final int tab = type;
        // Tab 3 returns an object holding two goods lists, while the other tabs return a plain
        // list, so each branch needs its own callback type.
        if (type == 3) {
            CommonApi.activityGoodsList(type).submit(new RequestBack<ResponseData<HuntHttpBean>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ResponseData<HuntHttpBean> data) {
                    if (tab != type) return;
                    if (data.getCode() == 200) {


                        // Rows are cleared only after a 200 reply, so the old rows stay visible
                        // when the server reports an error.
                        beanList.clear();

                        HuntHttpBean bean = data.getContent();
                        // Each non-empty section is padded to five goods and becomes one row, with
                        // itemType 3 for group_purchase or 4 for flash.
                        if (!ListUtils.isEmpty(bean.group_purchase)) {
                            addShiList(bean.group_purchase);
                            HuntBangBean bangBean = new HuntBangBean();
                            bangBean.itemType = 3;
                            bangBean.goods = bean.group_purchase;
                            beanList.add(bangBean);

                        }

                        if (!ListUtils.isEmpty(bean.flash)) {
                            addShiList(bean.flash);
                            HuntBangBean bangBean = new HuntBangBean();
                            bangBean.itemType = 4;
                            bangBean.goods = bean.flash;
                            beanList.add(bangBean);
                        }
                        // isWitch is set on every row only when both sections produced a row; a
                        // single row keeps its default value.
                        if (beanList.size() > 1) {
                            for (int i = 0; i < beanList.size(); i++) {
                                beanList.get(i).isWitch = true;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // A non-200 reply only shows the server message. onFailed is empty, so a
                        // failed request leaves the list as it was.
                        ToastUtils.show(data.getMessage());
                    }
                }

                @Override
                public void onFailed(ERR err) {

                }
            });
        } else {
            CommonApi.activityGoodsList(type).submit(new RequestBack<ResponseData<List<Goods>>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ResponseData<List<Goods>> data) {
                    if (tab != type) return;
                    if (data.getCode() == 200) {


                        beanList.clear();

                        if (!ListUtils.isEmpty(data.getContent())) {
                            addShiList(data.getContent());
                            HuntBangBean bangBean = new HuntBangBean();
                            // itemType takes the tab type, which is 1 or 2 in this branch, so the
                            // click handler ignores these rows.
                            bangBean.itemType = type;
                            bangBean.goods = data.getContent();
                            beanList.add(bangBean);
                        }

                        adapter.notifyDataSetChanged();

                    } else {
                        ToastUtils.show(data.getMessage());
                    }
                }

                @Override
                public void onFailed(ERR err) {

                }
            });
        }


    }

    // Pads the list with empty goods up to five entries
    private void addShiList(List<Goods> goodsList) {
        // Adds to the passed list in place, so the reply's own list grows. For example, 3 goods
        // give missing = 2 and two blank Goods are added, while 7 goods give -2 and nothing
        // changes.
        int missing = 5 - goodsList.size();
        if (missing > 0) {
            for (int i = 0; i < missing; i++) {
                goodsList.add(new Goods());
            }
        }
    }
}
