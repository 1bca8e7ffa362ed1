package com.tornetra.bk.web.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.web.intjs.BackJsApp;
import com.tornetra.bk.web.tools.WebTools;

/**
 * A screen around one WebView. Links that the app handles natively (WebTools.filterUrl) open
 * their screens instead of loading, other schemes go to the system, and the page's JS can close
 * the screen or go back through BackJsApp.
 */
public abstract class BaseWebActivity extends BaseXActivity implements WebViewHander {

    protected WebView webView;
    private ProgressBar progressBar;

    /**
     * True when the page is the root of the screen, so going back closes it instead of walking
     * the page history.
     */
    public boolean isMain() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    protected void initView() {
        super.initView();
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.web_progress);
        WebTools.initBaseWeb(webView);
        webView.addJavascriptInterface(new BackJsApp(this, webView), "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return shouldUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                BaseWebActivity.this.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                BaseWebActivity.this.onPageFinished(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }
        });
    }

    @Override
    public boolean shouldUrlLoading(WebView view, String url) {
        if (WebTools.filterUrl(this, url) != 0) {
            return true;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        // tel:, alipays: and the like belong to other apps.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap bitmap) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (!isMain() && webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
