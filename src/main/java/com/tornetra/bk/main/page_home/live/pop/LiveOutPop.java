/*
 * Shows a small popup from the view_live_out layout with a close icon and two text actions. Each
 * action first reports its own code to the popup's listener and then hides the popup, while the
 * close icon only hides it.
 */
package com.tornetra.bk.main.page_home.live.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXPopup;
import com.tornetra.bk.tools.NoDoubleClickListener;

public class LiveOutPop extends BaseXPopup {
    private ImageView pop_clear;
    private TextView pop_lfloar;
    private TextView pop_lout;

    public LiveOutPop(Context context) {
        super(context,2);
    }

    @Override
    protected void initView() {
        super.initView();
        pop_clear = findViewById(R.id.pop_clear);
        pop_lfloar = findViewById(R.id.pop_lfloar);
        pop_lout = findViewById(R.id.pop_lout);
    }

    @Override
    protected void initListener() {
        super.initListener();
        pop_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
        pop_lout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Reports 100 before hide(), so getListener() has to return a listener whenever
                // this popup can be tapped.
                getListener().onCallback(100);
                hide();
            }
        });

        pop_lfloar.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Same pattern as pop_lout but with 101, which lets the listener tell the two
                // choices apart.
                getListener().onCallback(101);
                hide();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_out;
    }
}
