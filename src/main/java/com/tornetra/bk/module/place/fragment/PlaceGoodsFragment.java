package com.tornetra.bk.module.place.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXFragment;
import com.tornetra.bk.bean.goods.PlaceGoods;
import com.tornetra.bk.tools.BankTools;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods block of the order confirmation: the count of goods and one row per goods line (name,
 * spec, price, number). Folded (收起) it shows the first FOLDED rows, unfolded (展开) all of them.
 * The host calls setShow and setPlaceGoods right after adding it, before its view exists, so both
 * are kept and applied once the view is there.
 */
public class PlaceGoodsFragment extends BaseXFragment {
    private static final int FOLDED = 2;
    private TextView place_goods_count;
    private LinearLayout place_goods_list;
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
        place_goods_list = findViewById(R.id.place_goods_list);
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
        place_goods_list.removeAllViews();
        for (int i = 0; i < goods.size() && (expanded || i < FOLDED); i++) {
            PlaceGoods item = goods.get(i);
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_place_goods, place_goods_list, false);
            ((TextView) row.findViewById(R.id.place_goods_name)).setText(item.name);
            ((TextView) row.findViewById(R.id.place_goods_spec)).setText("规格：" + item.specification);
            ((TextView) row.findViewById(R.id.place_goods_price)).setText(BankTools.showRmbMoney(item.price));
            ((TextView) row.findViewById(R.id.place_goods_num)).setText("X" + BankTools.showMoney(item.number) + (item.unit == null ? "" : item.unit));
            place_goods_list.addView(row);
        }
    }
}
