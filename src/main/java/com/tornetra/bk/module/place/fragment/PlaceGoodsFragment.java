package com.tornetra.bk.module.place.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXFragment;
import com.tornetra.bk.bean.goods.PlaceGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods block of the order confirmation, folded (收起) or unfolded (展开) by the host. The host
 * calls setShow and setPlaceGoods right after adding it, before its view exists, so both are
 * kept and applied once the view is there.
 */
public class PlaceGoodsFragment extends BaseXFragment {
    private TextView place_goods_count;
    private List<PlaceGoods> goods = new ArrayList<>();
    private boolean expanded;

    public static PlaceGoodsFragment newInstance() {
        Bundle args = new Bundle();
        PlaceGoodsFragment fragment = new PlaceGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_place_goods;
    }

    @Override
    protected void initView() {
        super.initView();
        place_goods_count = findViewById(R.id.place_goods_count);
        show();
    }

    public void setShow(boolean expanded) {
        this.expanded = expanded;
        show();
    }

    public void setPlaceGoods(List<PlaceGoods> goods) {
        this.goods = goods == null ? new ArrayList<>() : goods;
        show();
    }

    private void show() {
        if (place_goods_count == null) {
            return;
        }
        place_goods_count.setText("共" + goods.size() + "种商品");
        place_goods_count.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }
}
