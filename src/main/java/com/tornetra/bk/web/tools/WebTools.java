/*
 * Static helpers for the app's embedded web pages, with no shared state: one applies a fixed set
 * of WebView settings, one appends a timestamp so each load has a fresh URL, and one maps page
 * URLs to native screens or actions. filterUrl tests the URL against path markers in a fixed
 * order; the first marker found starts its screen or action and sets the result code. Markers that
 * carry a parameter read it from the text after the marker, up to the next '&' or the end.
 * Exceptions that no inner try block catches make it return 0.
 */
package com.tornetra.bk.web.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tornetra.bk.BuildConfig;
import com.tornetra.bk.app.MyApp;
import com.tornetra.bk.base.xxbase.event.MyEvent;
import com.tornetra.bk.bean.common.GoodsWords;
import com.tornetra.bk.bean.common.H5ShareBean;
import com.tornetra.bk.main.MainActivity;
import com.tornetra.bk.main.page_afront.LoginActivity;
import com.tornetra.bk.main.page_home.apparatus_list.ApparActivity;
import com.tornetra.bk.main.page_home.brand.NewBrandActivity;
import com.tornetra.bk.main.page_home.combination.ComActivity;
import com.tornetra.bk.main.page_home.coupon_tqg.TqgCouponActivity;
import com.tornetra.bk.main.page_home.exchange.ExcListActivity;
import com.tornetra.bk.main.page_home.goods_list.GoodsListActivity;
import com.tornetra.bk.main.page_home.live.TLiveListActivity;
import com.tornetra.bk.main.page_home.new_person.NewPersActivity;
import com.tornetra.bk.main.page_home.prom.NewPromActivity;
import com.tornetra.bk.main.page_home.show_goods.ShowGoodsActivity;
import com.tornetra.bk.main.page_min.qual.QualAddActivity;
import com.tornetra.bk.module.activits.DiscountActivity;
import com.tornetra.bk.module.activits.LadderActivity;
import com.tornetra.bk.module.activits.PromotionsAreaActivity;
import com.tornetra.bk.module.activits.SeckillActivity;
import com.tornetra.bk.module.coupon.CouponActivity;
import com.tornetra.bk.module.goods.GoodsDetailActivity;
import com.tornetra.bk.module.hunt_list.HuntNewActivity;
import com.tornetra.bk.module.increment.DepositActivity;
import com.tornetra.bk.module.means.MeansActivity;
import com.tornetra.bk.module.order.OrderMangerActivity;
import com.tornetra.bk.module.wheel.WheelActivity;
import com.tornetra.bk.module.wheel.WheelStartActivity;
import com.tornetra.bk.tools.ImgDown;
import com.tornetra.bk.tools.ShareInvoiceUtils;
import com.tornetra.bk.tools.SkipTools;
import com.tornetra.bk.tools.WordsTools;
import com.tornetra.bk.ui.activits.CartActivity;
import com.tornetra.bk.web.CommonWebActivity;
import com.hezong.live.tools.JSONTools;

import java.lang.reflect.Method;
import java.net.URLDecoder;

public class WebTools {

    /* *
     *base web 初始化
     * */
    @SuppressWarnings("deprecation")
    public static void initBaseWeb(WebView webView) {
        // Remote WebView debugging is on only in debug builds; this static setter exists from API
        // 19.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);
        }
        // LOAD_DEFAULT lets HTTP cache headers decide whether a cached response is used.
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setAppCacheMaxSize(Long.MAX_VALUE);
        // Pages that use localStorage or sessionStorage need DOM storage turned on.
        webView.getSettings().setDomStorageEnabled(true);
        // Together with overview mode on the next line, this honours the page's viewport tag and
        // zooms out so the page fits the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        // JavaScript must be on for page scripts and any JavaScript bridge objects to run; windows
        // that script opens without a user action are blocked.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // TEXT_AUTOSIZING exists only from API 19; older versions use NORMAL layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        webView.getSettings().setBuiltInZoomControls(false);
        // HTTPS pages will not load HTTP sub-resources such as images or scripts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        } else {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Sets the same debugging flag again through a reflective lookup; any failure is
        // swallowed, so setup always goes on to the last two settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Method setWebContentsDebuggingEnabled = Class.forName("android.webkit.WebView").getMethod("setWebContentsDebuggingEnabled", boolean.class);
                if (setWebContentsDebuggingEnabled != null) {
                    setWebContentsDebuggingEnabled.setAccessible(true);
                    setWebContentsDebuggingEnabled.invoke(null, BuildConfig.DEBUG);
                }
            } catch (Exception e) {
            }
        }
        webView.setFocusable(true);
        webView.setDrawingCacheEnabled(true);
    }

    /* *
     * 防止缓存，每次刷新url后面加上新时间
     * */
    public static String getTimeUrl(final String url) {
        // Null or empty input gives an empty string, never null.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // The timestamp is added as a bare query token: 'a.html' becomes 'a.html?<millis>' and
        // 'a.html?x=1' becomes 'a.html?x=1&<millis>', so each call yields a URL the cache has not
        // seen.
        if (!url.contains("?")) {
            return (url + "?" + System.currentTimeMillis());
        } else {
            return (url + "&" + System.currentTimeMillis());
        }
    }

    /**
     * 拦截本地跳转h5
     *
     * @param context 上下文
     * @param url     h5地址
     * @return 1 拦截，2 登录界面，0 不拦截
     */
    public static int filterUrl(final Context context, final String url) {
        // Order matters: each check uses contains, so the first marker found anywhere in the URL
        // wins, including in its query or fragment. A null url throws inside this try and gives 0.
        try {
            if (url.contains("/login")) {
                LoginActivity.start(context, 1);
                return 2;//2 登录界面
            }
            if (url.contains("/nativeApp/cart")) {//购物车
                CartActivity.start(context);
                return 1;//1拦截
            }
            if (url.contains("/nativeApp/personal")) {//我的
                MainActivity.start(context, 3);
                return 1;//1拦截
            }
            if (url.contains("/nativeApp/order")) {//我的订单列表
                OrderMangerActivity.start(context, 0);
                return 1;//1拦截
            }
            // For '.../nativeApp/assets?type=3&k=1' the text between the marker and the first
            // following '&' is '3', so the asset screen opens with type 3; with no '&' the rest of
            // the URL is used. A non-numeric value throws NumberFormatException, and the outer
            // catch turns that into 0.
            if (url.contains("/nativeApp/assets?type=")) {//资产
                int start = url.indexOf("/nativeApp/assets?type=");
                if (start < 0)
                    return 0;//0 不拦截
                int end = url.indexOf("&", start);
                int type;
                if (end > 0) {
                    String s = url.substring(start + "/nativeApp/assets?type=".length(), end).trim();
                    type = Integer.parseInt(s);
                } else {
                    String s = url.substring(start + "/nativeApp/assets?type=".length()).trim();
                    type = Integer.parseInt(s);
                }
                MeansActivity.start(context, type);
                return 1;//1拦截
            }
            // This and the next markers open the asset screen with fixed types: IntegralRecord 2,
            // GoldCoin 7, ExplosiveGold 4, couponCenter 8.
            if (url.contains("/nativeApp/IntegralRecord")) {//积分记录
                MeansActivity.start(context, 2);
                return 1;//1拦截
            }
            if (url.contains("/nativeApp/GoldCoin")) {//金币业务
                MeansActivity.start(context, 7);
                return 1;//1拦截
            }
            if (url.contains("/nativeApp/ExplosiveGold")) {//金币业务
                MeansActivity.start(context, 4);
                return 1;//1拦截
            }
            // Opens a fixed check-in page in the common web screen and ignores the rest of the
            // incoming URL.
            if (url.contains("/nativeApp/mySign")) {//签到
                String urlB = "http://appweb.shop.example/#/mySign";
                CommonWebActivity.start(context, "签到", urlB);
                return 1;//1拦截
            }
            if (url.contains("/nativeApp/couponCenter")) {//优惠券
                MeansActivity.start(context, 8);
                return 1;//1拦截
            }
            // From here on, markers without the '/nativeApp' prefix also match longer paths that
            // contain them, such as '/skillAreaList'.
            if (url.contains("/skillArea")) {//限时秒杀
                SeckillActivity.start(context);
                return 1;//1拦截
            }
            if (url.contains("/ladderArea")) {//阶梯
                LadderActivity.start(context);
                return 1;//1拦截
            }
            if (url.contains("/couponsCenter")) {//领券中心
                CouponActivity.start(context);
                return 1;//1拦截
            }

            if (url.contains("/discountNormal")) {//优惠面板
                PromotionsAreaActivity.start(context, "discountNormal");
                return 1;//1拦截
            }
            if (url.contains("/discountActivity")) {//优惠面板
                PromotionsAreaActivity.start(context, "discountActivity");
                return 1;//1拦截
            }
            if (url.contains("/rechangePackage")) {//充值优惠
                DepositActivity.start(context);
                return 1;//1拦截
            }
            if (url.contains("/promotionArea")) {//优惠专区
                DiscountActivity.start(context);
                return 1;//1拦截
            }
            // The list title and filter come from WordsTools, not from the URL.
            if (url.contains("/epidemicArea")) {//抗疫专区
                GoodsListActivity.start(context, "抗疫专区", WordsTools.getActivitsEpidemic());
                return 1;//1拦截
            }
            if (url.contains("/promotionPage")) {//促销页
                NewPromActivity.start(context);
                return 1;//1拦截
            }
            if (url.contains("/nativeApp/qualificationToUpload")) {//上传资质
                QualAddActivity.start(context);
                return 1;//1拦截
            }
            // Parsed like the asset branch, but the id is not trimmed and parse errors are caught
            // here, so an id such as 'abc' or ' 5' opens nothing yet still returns 1.
            if (url.contains("/nativeApp/goodsDetails?id=")) {//商品详情
                try {
                    int start = url.indexOf("/nativeApp/goodsDetails?id=");
                    if (start < 0)
                        return 0;//0 不拦截
                    int end = url.indexOf("&", start);
                    int id;
                    if (end > 0) {
                        String s = url.substring(start + "/nativeApp/goodsDetails?id=".length(), end);
                        id = Integer.parseInt(s);
                    } else {
                        String s = url.substring(start + "/nativeApp/goodsDetails?id=".length());
                        id = Integer.parseInt(s);
                    }
                    GoodsDetailActivity.start(context, id);
                } catch (Exception e) {
                    // 解析失败也视为已拦截
                }
                return 1;//1拦截
            }
            // The marker must sit after position 0, so a bare '/nativeApp/goodsList' opens
            // nothing. The text from the marker on is turned into list filters, and the title is
            // URL-decoded with the platform default charset. The result is 1 even when no screen
            // opens.
            if (url.contains("/nativeApp/goodsList")) {//商品列表
                int start = url.indexOf("/nativeApp/goodsList");
                if (start > 0) {
                    GoodsWords words = SkipTools.url2Word(url.substring(start));
                    if (words != null) {
                        String title = words.title == null ? "" : URLDecoder.decode(words.title);
                        GoodsListActivity.start(context, title, words);
                    }
                }
                return 1;//1拦截
            }
            if (url.contains("/nativeApp/cart")) {//购物车
                CartActivity.start(context);
                return 1;//1拦截
            }
            if (url.contains("/nativeApp/personal")) {//我的
                MainActivity.start(context, 3);
                return 1;//1拦截
            }
            if (url.contains("/nativeApp/order")) {//我的订单列表
                OrderMangerActivity.start(context, 0);
                return 1;//1拦截
            }
            if (url.contains("/discountNormal")) {//优惠面板
                PromotionsAreaActivity.start(context, "discountNormal");
                return 1;//1拦截
            }
            if (url.contains("/discountActivity")) {//优惠面板
                PromotionsAreaActivity.start(context, "discountActivity");
                return 1;//1拦截
            }
            if (url.contains("/nativeApp/goodsList")) {//商品列表
                GoodsWords words = SkipTools.url2Word(url);
                if (words != null) {
                    GoodsListActivity.start(context, words.title, words);
                } else {
                    GoodsListActivity.start(context, "商品列表", new GoodsWords());
                }
                return 1;//1拦截
            }
            if (url.contains("/brandArea")) {//品牌专区
                NewBrandActivity.start(context);
                return 1;//1拦截
            }
            if (url.contains("/replacement")) {//置换
                ExcListActivity.start(context);
                return 1;//1拦截
            }
            if (url.contains("/nativeApp/search")) {//搜索
                HuntNewActivity.start(context);
                return 1;//1拦截
            }
            if (url.contains("/nativeApp/web?url=")) {//跳转浏览器容器
                try {
                    int start = url.indexOf("/nativeApp/web?url=");
                    if (start < 0)
                        return 0;//0 不拦截
                    int end = url.indexOf("&", start);
                    String webUrl;
                    if (end > 0) {
                        webUrl = url.substring(start + "/nativeApp/web?url=".length(), end);
                    } else {
                        webUrl = url.substring(start + "/nativeApp/web?url=".length());
                    }
                    CommonWebActivity.start(context, webUrl);
                } catch (Exception e) {
                    // 打开失败也视为已拦截
                }
                return 1;//1拦截
            }
            // Sends an app-wide event with a fixed code and opens no screen.
            if (url.contains("/refreshShopCar")) {//刷新购物车
                MyEvent.sendEvent(332133);
                return 1;//1拦截
            }
            if (url.contains("/liveList")) {//直播
                TLiveListActivity.start(context);
                return 1;//1拦截
            }
            if (url.contains("/commPack")) {//组合包
                ComActivity.start(context);
                return 1;//1拦截
            }
            if (url.contains("/borderGoods")) {//展示中心
                ShowGoodsActivity.start(context);
                return 1;//1拦截
            }
            if (url.contains("/newPerson")) {//新人
                NewPersActivity.start(context);
                return 1;//1拦截
            }
            // The whole URL is decoded as UTF-8 before the marker is found, and everything after
            // the marker is read as JSON with no cut at '&', since the JSON text may itself hold
            // one. A share starts only when the JSON gives a non-empty title.
            if (url.contains("/nativeApp/h5WxShare?shareData=")) {//h5微信分享
                try {
                    String decoded = URLDecoder.decode(url, "utf-8");
                    int start = decoded.indexOf("/nativeApp/h5WxShare?shareData=");
                    if (start < 0)
                        return 0;//0 不拦截
                    String json = decoded.substring(start + "/nativeApp/h5WxShare?shareData=".length()).trim();
                    final H5ShareBean shareBean = JSONTools.fromJson(json, H5ShareBean.class);
                    if (shareBean != null && !TextUtils.isEmpty(shareBean.title)) {
                        // Glide loads the share image at 100 pixels through the application
                        // context, so the load is not tied to the calling screen. The share is
                        // sent later from the callback, after this method has already returned 1,
                        // and is never sent if no bitmap arrives.
                        Glide.with(MyApp.getInstance())
                                .asBitmap()
                                .override(100)
                                .load(ImgDown.getGlideUrl(shareBean.imgUrl))
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        ShareInvoiceUtils.shareWXWeb(
                                                context,
                                                "YOUR_WX_APP_ID",
                                                shareBean.jumpUrl,
                                                shareBean.title,//标题
                                                shareBean.desc,//描述
                                                resource);//位图
                                    }
                                });
                    }
                } catch (Exception e) {
                    // 分享失败也视为已拦截
                }
                return 1;//1拦截
            }
            // Parsed like the asset branch; a non-numeric type reaches the outer catch and gives
            // 0.
            if (url.contains("/wheel?type=")) {//大转盘
                int start = url.indexOf("/wheel?type=");
                if (start < 0)
                    return 0;//0 不拦截
                int end = url.indexOf("&", start);
                int type;
                if (end > 0) {
                    String s = url.substring(start + "/wheel?type=".length(), end).trim();
                    type = Integer.parseInt(s);
                } else {
                    String s = url.substring(start + "/wheel?type=".length()).trim();
                    type = Integer.parseInt(s);
                }
                WheelActivity.start(context, type);
                return 1;//1拦截
            }
            if (url.contains("/selectWheel")) {//大转盘抽奖
                WheelStartActivity.start(context);
                return 1;//1拦截
            }
            // Opens the same wheel screen as '/wheel?type=', with the type fixed at 3.
            if (url.contains("/turntable")) {//领券转盘
                WheelActivity.start(context, 3);
                return 1;//1拦截
            }
            if (url.contains("/apparatusZone")) {//设备专区
                ApparActivity.start(context);
                return 1;//1拦截
            }
            if (url.contains("/buyBonus")) {//满额抵用券
                TqgCouponActivity.start(context);
                return 1;//1拦截
            }
        } catch (Exception e) {
            // Any exception that reaches here, such as a bad number in the asset or wheel
            // branches, leaves the URL unhandled.
            return 0;//0 不拦截
        }
        // No marker matched, so no screen or action was started.
        return 0;//0 不拦截
    }
}
