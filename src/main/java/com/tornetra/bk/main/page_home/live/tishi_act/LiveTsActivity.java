/*
 * Screen where a viewer reads the room's rules and files a report: the chosen radio button and the
 * typed note are sent to CommonApi.buildCreate, and a 200 answer closes the screen.
 */
package com.tornetra.bk.main.page_home.live.tishi_act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.tools.NoDoubleClickListener;
import com.tornetra.bk.tools.ToastUtils;

/**
 * Tips on what the room does not allow, and a report of a breach: a kind (1 to 4, in the order of
 * the radio buttons) and a note go to the server.
 */
public class LiveTsActivity extends BaseXActivity {
    private RadioGroup live_ts_types;
    private EditText live_ts_remark;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LiveTsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_ts_activity;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("提示");
    }

    @Override
    protected void initView() {
        super.initView();
        live_ts_types = findViewById(R.id.live_ts_types);
        live_ts_remark = findViewById(R.id.live_ts_remark);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.live_ts_ok).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The kind is the checked button's child index, not its id, so the layout's child
                // order decides the number; with nothing checked the id is -1, findViewById
                // returns null and indexOfChild gives -1.
                int checked = live_ts_types.indexOfChild(findViewById(live_ts_types.getCheckedRadioButtonId()));
                if (checked < 0) {
                    ToastUtils.show("请选择举报类型");
                    return;
                }
                // The note is trimmed and may be empty; only the kind is required. For example,
                // the third child is sent as 3.
                submit(checked + 1, live_ts_remark.getText().toString().trim());
            }
        });
    }

    private void submit(int type, String remark) {
        // The loading view is hidden after every answer; on an error the screen stays open so the
        // user can submit again.
        showLoadingView();
        CommonApi.buildCreate(type, remark).submit(new RequestBack<ResponseData<Object>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<Object> data) {
                hideLoadingView();
                if (data.getCode() == 200) {
                    ToastUtils.show("提交成功");
                    finish();
                } else {
                    ToastUtils.show(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                ToastUtils.show(err);
            }
        });
    }
}
