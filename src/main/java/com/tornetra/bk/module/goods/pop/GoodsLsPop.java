/*
 * Lists the goods view-history rows passed in through data[0] and closes when the clear control is
 * tapped. iniCreateData keeps the row list, and initView hands that same list to a PopLsAdapter
 * inside a vertical RecyclerView. initListener wires the clear control, so it needs pop_ls_clear
 * to have been found by initView first.
 */
package com.tornetra.bk.module.goods.pop;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXPopup;
import com.tornetra.bk.bean.common.GdelLsjl;
import com.tornetra.bk.module.goods.adapter.PopLsAdapter;
import com.tornetra.bk.tools.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * View history of the goods detail screen. data[0] is the server's rows as they come: day titles
 * (itemType 1) each followed by its goods (itemType 2).
 */
public class GoodsLsPop extends BaseXPopup {
    private RecyclerView pop_ls_re;
    private View pop_ls_clear;
    private List<GdelLsjl> rows;

    public GoodsLsPop(Context context, Object... data) {
        super(context, 1, data);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void iniCreateData(Object... data) {
        super.iniCreateData(data);
        // A null data[0] becomes an empty list, so the adapter never receives null; any other
        // value is used as-is with an unchecked cast, so it must be a List of GdelLsjl.
        rows = data[0] == null ? new ArrayList<>() : (List<GdelLsjl>) data[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_goods_ls;
    }

    @Override
    protected void initView() {
        super.initView();
        pop_ls_re = findViewById(R.id.pop_ls_re);
        pop_ls_clear = findViewById(R.id.pop_ls_clear);
        pop_ls_re.setLayoutManager(new LinearLayoutManager(getContext()));
        pop_ls_re.setAdapter(new PopLsAdapter(rows));
    }

    @Override
    protected void initListener() {
        super.initListener();
        pop_ls_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }
}
