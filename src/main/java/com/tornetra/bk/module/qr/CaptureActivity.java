/*
 * Scan screen with an empty body and the 扫一扫 title. start opens it with no extras.
 */
package com.tornetra.bk.module.qr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXActivity;

/**
 * Scan entry opened from the home tab once camera permission is granted.
 */
public class CaptureActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, CaptureActivity.class));
    }

    @Override
    protected int getLayoutId() {
        // The shared empty layout, so the screen shows only the base activity's title.
        return R.layout.layout_base_empty;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("扫一扫");
    }
}
