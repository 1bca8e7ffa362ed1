/*
 * Opens the in-app web page with a title and a url extra, then checks through Robolectric's
 * WebView shadow what it loaded and how it is set up. It then calls the page's WebViewClient
 * directly to see which routes it takes over. It also calls the bridge object registered under
 * "android" to open another page and to close the screen.
 */
package com.tornetra.bk.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tornetra.bk.R;
import com.tornetra.bk.SignedInCase;
import com.tornetra.bk.main.page_home.coupon_tqg.TqgCouponActivity;
import com.tornetra.bk.web.intjs.BackJsApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J22: a web page in the app: its links to native screens, its JS bridge and closing. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebActivityTest extends SignedInCase {

    @Test
    public void pageLoadsRoutesNativeLinksAndClosesFromScript() throws Exception {
        CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class,
                new Intent().putExtra("title", "帮助中心").putExtra("url", "http://appweb.shop.example/#/help")).setup().get();
        WebView view = web.findViewById(R.id.web_view);
        // The loaded URL is the given one followed by "?" and a run of digits; the regex accepts
        // any digits.
        assertTrue(shadowOf(view).getLastLoadedUrl().matches("http://appweb\\.shop\\.example/#/help\\?\\d+"));
        assertTrue(texts(web).contains("帮助中心"));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());

        WebViewClient client = shadowOf(view).getWebViewClient();
        // true means the app handles the link itself: the buyBonus route starts TqgCouponActivity,
        // while the news route returns false and stays in the WebView.
        assertTrue(client.shouldOverrideUrlLoading(view, "http://appweb.shop.example/#/buyBonus"));
        assertEquals(TqgCouponActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        assertFalse(client.shouldOverrideUrlLoading(view, "http://appweb.shop.example/#/news"));

        BackJsApp js = (BackJsApp) shadowOf(view).getJavascriptInterface("android");
        js.openNewUrl("http://appweb.shop.example/#/news");
        // The start from openNewUrl appears on a later turn, so the test waits until an activity
        // start is queued.
        idleUntil(() -> shadowOf(web).peekNextStartedActivity() != null);
        // The new page is another CommonWebActivity whose "url" extra carries the address
        // unchanged.
        assertEquals("http://appweb.shop.example/#/news", next(web, CommonWebActivity.class).getIntent().getStringExtra("url"));
        js.goBack();
        idleUntil(web::isFinishing);
        assertTrue(web.isFinishing());
    }
}
