/*
 * Hosts a ZoneMjianFragment in full_frame under the title 满赠活动, passing a light grey background
 * colour.
 */
package com.tornetra.bk.main.page_home.full_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXActivity;

public class FullListActivity extends BaseXActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, FullListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_list;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);

        isTopVisible(true);

        setTitleText("满赠活动");
    }

    @Override
    protected void initView() {
        super.initView();
        String color = "#f5f5f5";
        // replace() removes any fragment already in full_frame; commit() only schedules the
        // transaction, so the fragment is attached after initView returns.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.full_frame, ZoneMjianFragment.newInstance(color)).commit();
    }
}
