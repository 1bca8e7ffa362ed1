/*
 * Popup that shows a won prize. The constructor hands 2 and the data to BaseXPopup, and
 * iniCreateData keeps data[0] as the WheStartBean. initView then reads that bean's get to fill the
 * prize image, name and description, and the close image hides the popup. startBean has to be set
 * by iniCreateData before initView runs, because initView dereferences it without a check.
 */
package com.tornetra.bk.module.wheel.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXPopup;
import com.tornetra.bk.module.wheel.bean.WheStartBean;
import com.tornetra.bk.tools.ImgDown;
import com.tornetra.bk.tools.NoDoubleClickListener;

/**
 * 中奖弹窗
 */
public class WheelWinningPop extends BaseXPopup {

    private ImageView pop_whe_clear, pop_whe_img;
    private TextView pop_whe_name, pop_whe_msg;
    private WheStartBean startBean;

    /**
     * data[0] must be a WheStartBean whose get is not null; iniCreateData casts it and initView
     * reads get directly.
     */
    public WheelWinningPop(Context context, Object... data) {
        super(context, 2, data);
    }

    /***初始化传入数据*/
    @Override
    public void iniCreateData(Object... data) {
        super.iniCreateData(data);
        // This is an unchecked cast: an empty data array throws ArrayIndexOutOfBoundsException,
        // and a data[0] of another type throws ClassCastException.
        startBean  = (WheStartBean) data[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_wheel_winn;
    }
    @Override
    protected void initView() {
        super.initView();
        pop_whe_clear = findViewById(R.id.pop_whe_clear);
        pop_whe_img = findViewById(R.id.pop_whe_img);
        pop_whe_name = findViewById(R.id.pop_whe_name);
        pop_whe_msg = findViewById(R.id.pop_whe_msg);
        // A null or empty img skips the load, so the image view keeps whatever the layout gives
        // it.
        if(!TextUtils.isEmpty(startBean.get.img)){
            ImgDown.load(pop_whe_img,startBean.get.img);
        }

        // sys_des is written only inside this check. If name is null or empty, both text views
        // keep their layout text even when sys_des has a value.
        if(!TextUtils.isEmpty(startBean.get.name)){
            pop_whe_name.setText(startBean.get.name);
            pop_whe_msg.setText(startBean.get.sys_des);
        }
    }
    @Override
    protected void initListener() {
        super.initListener();
        pop_whe_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }

}
