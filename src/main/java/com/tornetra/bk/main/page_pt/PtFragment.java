/*
 * Group-buy tab fragment. initView prepares the WebView with WebTools and a client that lets
 * WebTools.filterUrl claim links, and initData loads the fixed page URL.
 */
package com.tornetra.bk.main.page_pt;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXFragment;
import com.tornetra.bk.web.tools.WebTools;

/**
 * 拼团: the group-buy web page inside the tab; links that the app handles natively are opened
 * natively instead of in the page.
 */
public class PtFragment extends BaseXFragment {
    private static final String URL = "http://appweb.mall.example/#/grouping";
    private WebView pt_web;

    /**
     * The argument bundle is empty; the fragment takes no parameters.
     */
    public static PtFragment newInstance() {
        Bundle args = new Bundle();
        PtFragment fragment = new PtFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pt_fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        pt_web = findViewById(R.id.pt_web);
        WebTools.initBaseWeb(pt_web);
        pt_web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the url; only a filterUrl result
                // of 0 lets the page navigate on its own.
                return WebTools.filterUrl(getContext(), url) != 0;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        pt_web.loadUrl(URL);
    }
}
