/*
 * Popup for the user's prize list. The constructor passes the constant 1 and any data to
 * BaseXPopup. initView binds the close image and a WheelPopListView, then starts the list loading
 * at once. Tapping the close image hides the popup.
 */
package com.tornetra.bk.module.wheel.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXPopup;
import com.tornetra.bk.module.wheel.view.WheelPopListView;
import com.tornetra.bk.tools.NoDoubleClickListener;

/***列表弹窗*/
public class WheelListPop extends BaseXPopup {

    private ImageView pop_whel_clear;//关闭
    private WheelPopListView pop_whel_view;

    /**
     * The varargs are forwarded unchanged, and this class reads none of them itself.
     */
    public WheelListPop(Context context, Object... data) {
        super(context, 1, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_wheel_list;
    }

    @Override
    protected void initView() {
        super.initView();
        pop_whel_clear = findViewById(R.id.pop_whel_clear);
        pop_whel_view = findViewById(R.id.pop_whel_view);
        // Loading starts as soon as the list view is found, so content is requested while the
        // popup builds its views and not when it is shown.
        pop_whel_view.refreshLoading();
    }

    @Override
    protected void initListener() {
        super.initListener();
        pop_whel_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }
}
