/*
 * Callbacks through which a web screen decides whether a URL loads and reacts when a page starts
 * and finishes loading.
 */
package com.tornetra.bk.web.base;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface WebViewHander {

    boolean shouldUrlLoading(WebView view, String url);

    void onPageStarted(WebView view, String url, Bitmap bitmap);

    void onPageFinished(WebView view, String url);
}
