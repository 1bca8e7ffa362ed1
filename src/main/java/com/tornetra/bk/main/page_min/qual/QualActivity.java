/*
 * Read-only qualification screen. start copies the picture references into an ArrayList extra.
 * initView then adds one full-width ImageView per reference to qual_list and loads each with
 * ImgDown.loadQual.
 */
package com.tornetra.bk.main.page_min.qual;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.tools.ImgDown;

import java.util.ArrayList;
import java.util.List;

/**
 * My qualifications (我的资质): the pictures of the user's licences, one under another.
 */
public class QualActivity extends BaseXActivity {

    public static void start(Context context, List<String> licence) {
        Intent intent = new Intent(context, QualActivity.class);
        // The copy is needed because putStringArrayListExtra accepts only an ArrayList.
        intent.putStringArrayListExtra("licence", new ArrayList<>(licence));
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qual;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("我的资质");
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayout qual_list = findViewById(R.id.qual_list);
        List<String> licence = getIntent().getStringArrayListExtra("licence");
        // Without the extra, the list is simply left empty.
        if (licence == null) {
            return;
        }
        // 8 dp converted to pixels and truncated: at density 2.0 it is 16, at 1.5 it is 12.
        int gap = (int) (8 * getResources().getDisplayMetrics().density);
        for (String url : licence) {
            ImageView img = new ImageView(this);
            // With height WRAP_CONTENT, this lets each picture keep its aspect ratio at full
            // width.
            img.setAdjustViewBounds(true);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every image gets the gap above it, including the first.
            params.topMargin = gap;
            qual_list.addView(img, params);
            ImgDown.loadQual(img, url);
        }
    }
}
