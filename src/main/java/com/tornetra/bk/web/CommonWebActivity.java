package com.tornetra.bk.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.tornetra.bk.web.base.BaseWebActivity;
import com.tornetra.bk.web.tools.WebTools;

/**
 * Opens a web page in the app. With an empty title the page's own title is shown once loaded.
 */
public class CommonWebActivity extends BaseWebActivity {

    private String title;
    private String url;

    public static void start(Context context, String url) {
        start(context, "", url);
    }

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        setTitleText(title == null ? "" : title);
    }

    @Override
    protected void initData() {
        super.initData();
        // The time stamp keeps the page from coming out of the cache.
        webView.loadUrl(WebTools.getTimeUrl(url));
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(view.getTitle())) {
            setTitleText(view.getTitle());
        }
    }
}
