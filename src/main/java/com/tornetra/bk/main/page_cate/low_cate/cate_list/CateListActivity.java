/*
 * Category screen. start packs the title and GoodsWords into the Intent, initCreate reads them
 * back under the same keys and sets the title, and the "all" button opens GoodsListActivity with
 * that same title and words.
 */
package com.tornetra.bk.main.page_cate.low_cate.cate_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.bean.common.GoodsWords;
import com.tornetra.bk.main.page_home.goods_list.GoodsListActivity;
import com.tornetra.bk.tools.NoDoubleClickListener;

/**
 * One category picked on the home "more" page; its goods open in the goods list with the
 * category's words.
 */
public class CateListActivity extends BaseXActivity {
    private String title;
    private GoodsWords words;

    /**
     * The keys "title" and "words" must match the reads in initCreate; the words travel as a
     * Serializable extra.
     */
    public static void start(Context context, String title, GoodsWords words) {
        Intent intent = new Intent(context, CateListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("words", words);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cate_list;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        title = getIntent().getStringExtra("title");
        // Cast back from Serializable; this is null if the activity was started without the extra,
        // for example not through start.
        words = (GoodsWords) getIntent().getSerializableExtra("words");
        setTitleText(title);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.cate_list_all).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                GoodsListActivity.start(CateListActivity.this, title, words);
            }
        });
    }
}
