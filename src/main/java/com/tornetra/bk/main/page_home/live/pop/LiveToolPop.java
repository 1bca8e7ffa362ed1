/*
 * Bottom popup with three room tools that report a code to the host, and a cancel button that only
 * closes it.
 */
package com.tornetra.bk.main.page_home.live.pop;

import android.content.Context;
import android.view.View;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXPopup;

/**
 * Room tools: share (100), nickname (101), tips (102). A pick is reported, then the pop closes.
 */
public class LiveToolPop extends BaseXPopup {

    public LiveToolPop(Context context) {
        super(context, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_tool_pop;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A button's code comes from its position in this array, so reordering the ids changes
        // what each button sends.
        int[] ids = {R.id.live_tool_share, R.id.live_tool_niname, R.id.live_tool_ts};
        for (int i = 0; i < ids.length; i++) {
            // Copied into a final local so that each listener keeps its own value of 100, 101 or
            // 102.
            final int code = 100 + i;
            findViewById(ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getListener is not null-checked here, so the host must set a listener before
                    // any tool is tapped.
                    getListener().onCallback(code);
                    hide();
                }
            });
        }
        findViewById(R.id.live_tool_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }
}
