/*
 * Shows one activity entry passed in by the caller: its name as the title, its time range and
 * description in the header, and its goods in a FullDelListView. start() puts the FullListBean
 * into the intent, initCreate reads it back into fullListBean, and initView uses it both to
 * configure the list through setIds and to fill the header. Row taps work as in the exchange list:
 * add opens a GoodsAddPop, and the row body opens the goods detail screen.
 */
package com.tornetra.bk.main.page_home.full_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.ui.other.CmToast;
import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.bean.goods.Goods;
import com.tornetra.bk.main.page_home.full_list.bean.FullListBean;
import com.tornetra.bk.main.page_home.full_list.view.FullDelListView;
import com.tornetra.bk.module.goods.GoodsDetailActivity;
import com.tornetra.bk.tools.TimeTools;
import com.tornetra.bk.tools.item.GoodsAddPop;

public class FullDelActivity extends BaseXActivity {
    private FullListBean fullListBean;
    /**
     * The bean travels as an extra under the key FullListBean, which initCreate reads with
     * getSerializableExtra, so both sides must keep using the same key.
     */
    public static void start(Context context, FullListBean fullListBean) {
        Intent intent = new Intent(context, FullDelActivity.class);
        intent.putExtra("FullListBean",fullListBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_del;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);

        isTopVisible(true);

        // Null when the activity is started without the extra; initView then fails inside its try
        // block.
        fullListBean = (FullListBean) getIntent().getSerializableExtra("FullListBean");

    }

    private FullDelListView fuld_list_view;

    private TextView fh_time;
    private TextView fh_msg;
    @Override
    protected void initView() {
        super.initView();
        fuld_list_view = findViewById(R.id.fuld_list_view);
        fh_time = findViewById(R.id.fh_time);
        fh_msg = findViewById(R.id.fh_msg);
        // Any exception here, such as one from a null fullListBean, is swallowed; because setIds
        // runs first, a failure there also leaves the title, time and description unset.
        try {
            fuld_list_view.setIds(fullListBean);
            setTitleText(fullListBean.name);
            // Start and end times each go through TimeTools.getClearTime and are joined with a
            // dash.
            fh_time.setText("活动时间："+ TimeTools.getClearTime(fullListBean.start_time)+" - "+
                                    TimeTools.getClearTime(fullListBean.end_time));
            fh_msg.setText(fullListBean.describe);
        }catch (Exception ex)
        {

        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        fuld_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Goods goods = (Goods) fuld_list_view.getAdapter().getData().get(position);
                int id = view.getId();
                if (id == R.id.regm_add) {
                    GoodsAddPop pop = new GoodsAddPop(FullDelActivity.this, GoodsAddPop.setData(goods));
                    pop.show();
                } else if (id == R.id.regm_lyout) {
                    // Items with id 0 show a toast instead of opening the detail screen.
                    if (goods.getId()==0) {
                        CmToast.showLong(FullDelActivity.this, "未查询到商品信息");
                        return;
                    }
                    GoodsDetailActivity.start(FullDelActivity.this, goods.getId());
                }
            }
        });
    }
}
