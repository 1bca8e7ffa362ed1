/*
 * Hosts the combination-package list screen. initCreate shows the title bar, and initView finds
 * the ComListView and calls refreshLoading on it. initListener then handles taps on each row's
 * re_com_add child by opening a ComAddPop for that row's ComBean. initListener reads
 * con_list_view, so it needs initView to have assigned it first.
 */
package com.tornetra.bk.main.page_home.combination;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXActivity;

public class ComActivity extends BaseXActivity {
    private ComListView con_list_view;

    /**
     * Launches this screen with a plain Intent and no extras, so nothing has to be passed in.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ComActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_com;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("组合包");
    }

    @Override
    protected void initView() {
        super.initView();
        con_list_view = findViewById(R.id.con_list_view);

        con_list_view.refreshLoading();
    }


    @Override
    protected void initListener() {
        super.initListener();
        con_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.re_com_add) {
                    // The popup gets the adapter's own ComBean object, not a copy. Quantity
                    // changes made in the popup therefore stay on the list item after it closes.
                    ComBean comBean = (ComBean) con_list_view.getAdapter().getData().get(position);
                    new ComAddPop(ComActivity.this, comBean).show();
                }
            }
        });
    }


}
