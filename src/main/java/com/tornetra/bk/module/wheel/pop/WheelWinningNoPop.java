/*
 * Popup shown for a draw that wins nothing. It inflates pop_wheel_no_winn and passes 2 with no
 * data to BaseXPopup. It binds the close image in initView, and that image hides the popup when
 * tapped.
 */
package com.tornetra.bk.module.wheel.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXPopup;
import com.tornetra.bk.tools.NoDoubleClickListener;

/**
 * 没有中奖弹出
 */
public class WheelWinningNoPop extends BaseXPopup {
    private ImageView pop_wheno_clear;  //关闭

    public WheelWinningNoPop(Context context) {
        super(context, 2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_wheel_no_winn;
    }
    @Override
    protected void initView() {
        super.initView();
        pop_wheno_clear = findViewById(R.id.pop_wheno_clear);
    }
    @Override
    protected void initListener() {
        super.initListener();
        // pop_wheno_clear must already be set by initView, or setting the listener fails on a null
        // reference.
        pop_wheno_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }
}
