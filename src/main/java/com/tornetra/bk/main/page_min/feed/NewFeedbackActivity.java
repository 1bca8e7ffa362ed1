package com.tornetra.bk.main.page_min.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXActivity;

/**
 * Feedback (反馈).
 */
public class NewFeedbackActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewFeedbackActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_base_empty;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("意见反馈");
    }
}
