package com.tornetra.bk.main.page_min.qual;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXActivity;

/**
 * Qualification upload (route /nativeApp/qualificationToUpload).
 */
public class QualAddActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, QualAddActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_base_empty;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("上传资质");
    }
}
