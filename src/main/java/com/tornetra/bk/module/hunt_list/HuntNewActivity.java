/*
 * Search page that sends a keyword to one of two places, chosen by the "type" extra. Type 1
 * returns the keyword as a result. Types 0 and 2 open GoodsListActivity, and type 2 reuses a
 * GoodsWords passed in as JSON. Keywords come from the search box, the hint fragment, or the flex
 * and hot views, and all of them end in hunt(search, keyWords). Text typed in the search box goes
 * to the hint fragment as its key. The flex, hot and bang views refresh on every resume.
 */
package com.tornetra.bk.module.hunt_list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lornelio.xbase.ui.other.CmToast;
import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.bean.common.GoodsWords;
import com.tornetra.bk.main.page_home.goods_list.GoodsListActivity;
import com.tornetra.bk.module.hunt_list.view.HuntBangView;
import com.tornetra.bk.module.hunt_list.view.HuntFlexboxView;
import com.tornetra.bk.module.hunt_list.view.HuntHotView;
import com.tornetra.bk.module.hunt_list.view.HuntSearchView;
import com.tornetra.bk.tools.OnAppListener;

public class HuntNewActivity extends BaseXActivity {
    /**
     * Result code set when a type-1 launch returns its keyword.
     */
    public static final int resultCode_Ok = 56;

    /**
     * Type 0: a plain launch whose search opens the goods list.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HuntNewActivity.class);
        intent.putExtra("type", 0);
        context.startActivity(intent);
    }

    /**
     * Type 1: launched for a result; the search closes this page and returns searchType and
     * keyWords.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, HuntNewActivity.class);
        intent.putExtra("type", 1);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Type 2: carries existing filter words as a JSON string, which initCreate parses back.
     */
    public static void start(Context context, GoodsWords words) {
        Intent intent = new Intent(context, HuntNewActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("words", JSON.toJSON(words).toString());
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hunt_new;
    }

    @Override
    public boolean ishideBar() {
        return false;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        // Default words, so launches of types 0 and 1 also have an object.
        words = new GoodsWords();
        hintFragment = HuntHintFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_hint, hintFragment).commit();
        Intent intent = getIntent();
        // A missing extra counts as type 0.
        type = intent.getIntExtra("type", 0);
        if (type == 2) {
            String wordsJson = intent.getStringExtra("words");
            try {
                words = JSONObject.parseObject(wordsJson, GoodsWords.class);
            } catch (Exception e) {
                // finish() only schedules closing, so this method still continues after it.
                Toast.makeText(HuntNewActivity.this, "参数错误,请重新进入", Toast.LENGTH_SHORT).show();
                finish();
            }
            // A null parse result also closes the page, rather than leaving type 2 with no words.
            if (words == null) {
                finish();
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        hunt_bang_view = findViewById(R.id.hunt_bang_view);
        hunt_search_view = findViewById(R.id.hunt_search_view);
        hunt_flex_view = findViewById(R.id.hunt_flex_view);
        hunt_hot_view = findViewById(R.id.hunt_hot_view);
    }

    @Override
    protected void initData() {
        hunt_search_view.setFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume so the views are current when returning from the goods list.
        hunt_flex_view.upData();
        hunt_hot_view.upData();
        hunt_bang_view.upData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        hunt_flex_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int requestCode, Object... object) {
                // The callback must supply an Integer search type at index 0 and a String keyword
                // at index 1, or these casts throw.
                int search = (Integer) object[0];
                String keyWords = (String) object[1];
                hunt(search, keyWords);
            }
        });
        hunt_hot_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int requestCode, Object... object) {
                int search = (Integer) object[0];
                String keyWords = (String) object[1];
                hunt(search, keyWords);
            }
        });
        hunt_search_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int requestCode, Object... object) {
                switch (requestCode) {
                    // search button clicked
                    case 100:
                        hunt();
                        break;
                    // input text changed
                    case 101:
                        String input = (String) object[0];
                        // Every text change updates the hint key; an empty string clears and hides
                        // the hints.
                        hintFragment.setKey(input);
                        break;
                    // back clicked
                    case 102:
                        onBackPressed();
                        break;
                }
            }
        });
    }

    private void hunt() {
        String keyWords = hunt_search_view.getEdt();
        // An empty box shows a toast and no search runs.
        if (keyWords.length() <= 0) {
            CmToast.showLong(HuntNewActivity.this, "请输入药品或厂家名称");
            return;
        }
        // Typed searches are saved to the history with search type -1, which hunt maps to 0.
        hunt_flex_view.addRecord(-1, keyWords);
        hunt_flex_view.upData();
        hunt(-1, keyWords);
    }

    private HuntBangView hunt_bang_view;
    private HuntSearchView hunt_search_view;
    private HuntFlexboxView hunt_flex_view;
    private HuntHotView hunt_hot_view;

    private HuntHintFragment hintFragment;

    /**
     * Entry point for a tapped hint: saves it to the history, then runs the search.
     */
    public void huntFragment(int search, String keyWords) {
        hunt_flex_view.addRecord(search, keyWords);
        hunt_flex_view.upData();
        hunt(search, keyWords);
    }

    private int type;
    private GoodsWords words;

    private void hunt(int search, String keyWords) {
        if (type == 1) {
            Intent resultIntent = new Intent();
            // Any value ≤ 0, such as -1 from the search box, returns searchType 0; any positive
            // value returns 1.
            if (search <= 0) {
                resultIntent.putExtra("searchType", 0);
            } else {
                resultIntent.putExtra("searchType", 1);
            }
            resultIntent.putExtra("keyWords", keyWords);
            setResult(resultCode_Ok, resultIntent);
            finish();
        } else {
            GoodsWords goodsWords = null;
            if (type == 2) {
                // For type 2 the parsed words are changed in place, so their other fields carry
                // into each search.
                goodsWords = words;
            } else {
                goodsWords = new GoodsWords();
            }
            // Non-positive types become 0 and positive types pass through unchanged. For example,
            // -1 becomes 0 and 2 stays 2.
            if (search <= 0) {
                goodsWords.searchType = 0;
            } else {
                goodsWords.searchType = search;
            }
            goodsWords.keyWords = keyWords;
            GoodsListActivity.start(HuntNewActivity.this, keyWords, goodsWords);
        }
    }
}
