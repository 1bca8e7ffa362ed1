/*
 * Gives page JavaScript three actions on the hosting web screen: step back or close, open another
 * URL in a new web screen, and close. JavaScript interface methods run on a background thread, so
 * each action posts its work to the WebView, and the activity and WebView are then touched on the
 * UI thread.
 */
package com.tornetra.bk.web.intjs;

import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.tornetra.bk.R;
import com.tornetra.bk.web.CommonWebActivity;
import com.tornetra.bk.web.base.BaseWebActivity;

public class BackJsApp {

    private static final String TAG = "JsObject";
    private BaseWebActivity activity;
    private WebView webView;

    public BackJsApp(BaseWebActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @JavascriptInterface
    public void goBack() {
        Log.i(TAG, "goBack:");
        webView.post(new Runnable() {
            @Override
            public void run() {
                // A main screen closes at once; any other screen walks back through its page
                // history and closes only when no earlier page remains.
                if (activity.isMain()) {
                    activity.finish();
                } else {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        activity.finish();
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void openNewUrl(String url) {
        Log.i(TAG, "goBack:");
        webView.post(new Runnable() {
            @Override
            public void run() {
                // The new screen's title is always the app name resource, whatever page the URL
                // holds.
                CommonWebActivity.start(activity, activity.getString(R.string.app_name), url);
            }
        });
    }

    @JavascriptInterface
    public void close() {
        Log.i(TAG, "goBack:");
        webView.post(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }

}
