/*
 * Shows one promotion category as a goods list. newInstance packs a PromTitleBean into the
 * fragment arguments, and initCreate reads it back. initView then copies the bean's category label
 * id and label into a GoodsWords filter and hands it to the GoodsListView. Tapping the add button
 * opens a GoodsAddPop for that item, and tapping the row opens the detail screen for its id.
 */
package com.tornetra.bk.main.page_home.prom.list;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.ui.other.CmToast;
import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXFragment;
import com.tornetra.bk.bean.common.GoodsWords;
import com.tornetra.bk.bean.goods.Goods;
import com.tornetra.bk.main.page_home.goods_list.view.GoodsListView;
import com.tornetra.bk.main.page_home.home.bean.PromTitleBean;
import com.tornetra.bk.module.goods.GoodsDetailActivity;
import com.tornetra.bk.tools.item.GoodsAddPop;

/**
 * 新版-促销列表
 */
public class NewPromFragment extends BaseXFragment {
    private PromTitleBean titleBean;
    private GoodsListView prom_list_view;

    public static NewPromFragment newInstance(PromTitleBean titleBean) {
        Bundle args = new Bundle();
        NewPromFragment fragment = new NewPromFragment();
        // The bean is stored as Serializable under the "PromTitleBean" key, and initCreate must
        // read it back with the same key.
        args.putSerializable("PromTitleBean", titleBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_prom;
    }

    @Override
    protected void initCreate(View createView) {
        super.initCreate(createView);
        Bundle args = getArguments();
        if (args != null) {
            titleBean = (PromTitleBean) args.getSerializable("PromTitleBean");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        prom_list_view = findViewById(R.id.prom_list_view);
        GoodsWords words = new GoodsWords();
        // Reads titleBean, so it depends on initCreate having already loaded the arguments.
        words.newCategoryLabelId = titleBean.newCategoryLabelId;
        words.label = titleBean.label;
        prom_list_view.setData(words);
    }

    @Override
    protected void initListener() {
        super.initListener();
        prom_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so the lookup returns the row that
                // was tapped.
                Goods goods = (Goods) prom_list_view.getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.regm_add:
                        new GoodsAddPop(getContext(), GoodsAddPop.setData(goods)).show();
                        break;
                    case R.id.regm_lyout:
                        // An id of 0 cannot identify a product, so the toast is shown and the
                        // detail screen is not opened.
                        if (goods.getId() == 0) {
                            CmToast.showLong(getContext(), "未查询到商品信息");
                            return;
                        }
                        GoodsDetailActivity.start(getContext(), goods.getId());
                        break;

                }
            }
        });
    }

}
