package com.tornetra.bk.module.goods.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.web.tools.WebTools;

/**
 * The goods instruction page (说明书) shown inside the goods detail: a web view loading the URL.
 */
public class GDelHtmlView extends BaseXViewGroup {
    private WebView gdel_web;

    public GDelHtmlView(Context context) {
        super(context);
    }

    public GDelHtmlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GDelHtmlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GDelHtmlView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_gdel_html;
    }

    @Override
    public void iniView() {
        super.iniView();
        gdel_web = findViewById(R.id.gdel_web);
        WebTools.initBaseWeb(gdel_web);
        // Links stay inside this view instead of opening a browser.
        gdel_web.setWebViewClient(new WebViewClient());
    }

    public void setUrl(String url) {
        gdel_web.loadUrl(url);
    }
}
