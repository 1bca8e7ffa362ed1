/*
 * Screen of new-customer special-price goods. PersListView loads the goods itself once initView
 * calls refreshLoading. The activity only handles taps on two child views of each row: the add
 * button opens GoodsAddPop for that goods item, and the row body opens its detail screen.
 */
package com.tornetra.bk.main.page_home.new_person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.ui.other.CmToast;
import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.bean.goods.Goods;
import com.tornetra.bk.module.goods.GoodsDetailActivity;
import com.tornetra.bk.tools.item.GoodsAddPop;

public class NewPersActivity extends BaseXActivity {
    private PersListView pers_list_view;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewPersActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_pers;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("新人特价");
    }

    @Override
    protected void initView() {
        super.initView();
        pers_list_view = findViewById(R.id.pers_list_view);
        pers_list_view.refreshLoading();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // These child clicks reach here only because PersListAdapter registers regm_add and
        // regm_lyout on each row.
        pers_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The goods item is read from the adapter's current data at tap time, using the
                // tapped row's position.
                Goods goods = (Goods) pers_list_view.getAdapter().getData().get(position);

                switch (view.getId()) {
                    case R.id.regm_add:
                        new GoodsAddPop(NewPersActivity.this, GoodsAddPop.setData(goods)).show();
                        break;
                    case R.id.regm_lyout:
                        // An id of 0 is treated as a product that cannot be found: a toast appears
                        // and no detail screen opens.
                        if (goods.getId() == 0) {
                            CmToast.showLong(NewPersActivity.this, "未查询到商品信息");
                            return;
                        }
                        GoodsDetailActivity.start(NewPersActivity.this, goods.getId());
                        break;
                }
            }

        });
    }
}
