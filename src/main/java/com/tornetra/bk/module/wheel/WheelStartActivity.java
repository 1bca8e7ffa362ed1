/*
 * Shows the wheel entry screen, with three draw images and a back button. Each image opens
 * WheelActivity with its own integer mode: 1 for whees_mrcj, 2 for whees_jfcj and 3 for
 * whees_hdcj. The back button calls onBackPressed. initListener attaches handlers to the fields
 * that initView fills, so initView must run first or the listeners are set on null references.
 */
package com.tornetra.bk.module.wheel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.tools.NoDoubleClickListener;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 大转盘首页
 */
public class WheelStartActivity extends BaseXActivity {

    private LinearLayout whes_back;//返回按钮
    private ImageView whees_mrcj;//每日抽奖
    private ImageView whees_jfcj;//积分抽奖
    private ImageView whees_hdcj;//活动抽奖

    /**
     * Callers should pass an Activity context, because the Intent gets no new-task flag and
     * Android needs that flag when starting an activity from a non-Activity context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WheelStartActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wheel_start;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        // The navigation bar takes colour C7, and the status bar uses light text because dark font
        // is off. The window resizes when the soft keyboard opens.
        ImmersionBar.with(this)
                .navigationBarColor(R.color.C7)
                .statusBarDarkFont(false)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        isTitleVisible(false);
        isTopVisible(false);
    }

    @Override
    protected void initView() {
        super.initView();
        whes_back = findViewById(R.id.whes_back);
        whees_mrcj = findViewById(R.id.whees_mrcj);
        whees_jfcj = findViewById(R.id.whees_jfcj);
        whees_hdcj = findViewById(R.id.whees_hdcj);
    }


    @Override
    protected void initListener() {
        super.initListener();
        // The integer passed to WheelActivity.start selects the draw mode. This image sends 1, and
        // the two handlers below send 2 and 3, so changing a value changes which mode that image
        // opens.
        whees_mrcj.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                WheelActivity.start(WheelStartActivity.this, 1);
            }
        });
        whees_jfcj.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                WheelActivity.start(WheelStartActivity.this, 2);
            }
        });
        whees_hdcj.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                WheelActivity.start(WheelStartActivity.this, 3);
            }
        });
        whes_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
    }
}
