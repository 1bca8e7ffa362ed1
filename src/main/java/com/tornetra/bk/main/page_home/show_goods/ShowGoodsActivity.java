/*
 * Screen hosting a ShowListView filtered by a fixed customized label. start launches it from any
 * Context, and initView builds the filter and triggers the first load.
 */
package com.tornetra.bk.main.page_home.show_goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.bean.common.GoodsWords;

/**
 * 跨境专区
 */
public class ShowGoodsActivity extends BaseXActivity {
    private ShowListView show_list_view;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ShowGoodsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_goods;
    }

    @Override
    protected void initCreate(Bundle savedState) {
        super.initCreate(savedState);
        setTitleText("跨境专区");
    }

    @Override
    protected void initView() {
        super.initView();
        show_list_view = findViewById(R.id.show_list_view);
        GoodsWords words = new GoodsWords();
        // Only customizedLabel is set on the filter. ShowListView sends it, along with columnType,
        // in the goods-info request.
        words.customizedLabel = 54;
        show_list_view.setData(words);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

}
