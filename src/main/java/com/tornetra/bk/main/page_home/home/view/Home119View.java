/*
 * Wraps a WebView whose page and visibility are chosen by the home fragment. iniView prepares the
 * WebView through WebTools.initBaseWeb. setVis records a flag and shows or hides the whole view,
 * and getVis reports that flag. setUrl installs the link handler first and then loads the page.
 */
package com.tornetra.bk.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.main.page_home.home.NewBaseFragment;
import com.tornetra.bk.web.CommonWebActivity;
import com.tornetra.bk.web.tools.WebTools;

/**
 * Festive header page (the cached "119" value) shown in place of the normal home header; links
 * tapped in it open natively when the app knows them, otherwise in the web screen.
 */
public class Home119View extends BaseXViewGroup {
    private WebView home_119_web;
    /**
     * Mirrors the last setVis call and starts false, whatever visibility the layout itself gives
     * the view.
     */
    private boolean vis;

    public Home119View(Context context) {
        super(context);
    }

    public Home119View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Home119View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Home119View(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home119_view;
    }

    @Override
    public void iniView() {
        super.iniView();
        home_119_web = findViewById(R.id.home_119_web);
        WebTools.initBaseWeb(home_119_web);
    }

    public void setVis(boolean vis) {
        this.vis = vis;
        setVisibility(vis ? VISIBLE : GONE);
    }

    public boolean getVis() {
        return vis;
    }

    /**
     * host's context is read each time a link is tapped, not when setUrl runs.
     */
    public void setUrl(String url, NewBaseFragment host) {
        home_119_web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // A zero from filterUrl sends the link to the web screen, and any other value
                // opens nothing here. Returning true keeps every link out of this WebView, so the
                // header page itself never navigates away.
                if (WebTools.filterUrl(host.getContext(), link) == 0) {
                    CommonWebActivity.start(host.getContext(), link);
                }
                return true;
            }
        });
        home_119_web.loadUrl(url);
    }
}
