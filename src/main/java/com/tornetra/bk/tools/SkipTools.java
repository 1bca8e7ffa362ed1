/*
 * Routes in-app navigation requests to the matching screen. Banners (HomeItem, HomeBanner) and
 * notifications carry a numeric target type. Types 1 and 4 open a web page and 3 carries a JSON
 * object parsed into GoodsWords for a goods list. Type 5 carries a route string handed to
 * skipNative, and for banners type 2 opens a goods detail. skipNative checks the route against a
 * chain of path fragments, opens the first screen that matches and reads query values at fixed
 * prefix offsets, using url2Word to build goods-list filters from query pairs. Every member is
 * static and no state is kept between calls.
 */
package com.tornetra.bk.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tornetra.bk.app.MyApp;
import com.tornetra.bk.base.xxbase.event.MyEvent;
import com.tornetra.bk.bean.common.GoodsWords;
import com.tornetra.bk.bean.common.H5ShareBean;
import com.tornetra.bk.bean.common.HomeItem;
import com.tornetra.bk.main.MainActivity;
import com.tornetra.bk.main.page_home.apparatus_list.ApparActivity;
import com.tornetra.bk.main.page_home.brand.NewBrandActivity;
import com.tornetra.bk.main.page_home.combination.ComActivity;
import com.tornetra.bk.main.page_home.coupon_tqg.TqgCouponActivity;
import com.tornetra.bk.main.page_home.exchange.ExcListActivity;
import com.tornetra.bk.main.page_home.goods_list.GoodsListActivity;
import com.tornetra.bk.main.page_home.home.bean.HomeBanner;
import com.tornetra.bk.main.page_home.live.TLiveListActivity;
import com.tornetra.bk.main.page_home.new_person.NewPersActivity;
import com.tornetra.bk.main.page_home.prom.NewPromActivity;
import com.tornetra.bk.main.page_home.show_goods.ShowGoodsActivity;
import com.tornetra.bk.main.page_min.qual.QualAddActivity;
import com.tornetra.bk.module.activits.DiscountActivity;
import com.tornetra.bk.module.activits.LadderActivity;
import com.tornetra.bk.module.activits.PromotionsAreaActivity;
import com.tornetra.bk.module.activits.SeckillActivity;
import com.tornetra.bk.module.columnclinic.ClinicAreaActivity;
import com.tornetra.bk.module.coupon.CouponActivity;
import com.tornetra.bk.module.goods.GoodsDetailActivity;
import com.tornetra.bk.module.hunt_list.HuntNewActivity;
import com.tornetra.bk.module.increment.DepositActivity;
import com.tornetra.bk.module.means.MeansActivity;
import com.tornetra.bk.module.order.OrderMangerActivity;
import com.tornetra.bk.module.wheel.WheelActivity;
import com.tornetra.bk.module.wheel.WheelStartActivity;
import com.tornetra.bk.module.zqht.PeriodAgreementActivity;
import com.tornetra.bk.ui.activits.CartActivity;
import com.tornetra.bk.ui.activits.CommonListActivity;
import com.tornetra.bk.web.CommonWebActivity;
import com.hezong.live.tools.JSONTools;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Each entry point takes the Context used to start the target screen and returns once that start
 * call, or an asynchronous load, has been issued.
 */
public class SkipTools {

    /**
     * 跳转到广告页
     */
    public static void skipAdv(Context context, HomeItem homeItem) {
        Log.e("跳转检查：", "type-" + homeItem.getTargetType() + "; urr-" + homeItem.getUrl());
        // Types 1 and 4 open the stored URL with an empty page title, undecoded; for type 5 the
        // route is decoded inside skipNative.
        if (homeItem.getTargetType() == 1 || homeItem.getTargetType() == 4) {
            CommonWebActivity.start(context, "", homeItem.getUrl());
        } else if (homeItem.getTargetType() == 2) {
            GoodsDetailActivity.start(context, homeItem.getId());
        } else if (homeItem.getTargetType() == 3) {
            // For type 3 the url field holds a GoodsWords JSON object rather than a link, so an
            // empty value, or one fastjson cannot parse, opens nothing.
            if (TextUtils.isEmpty(homeItem.getUrl())) {
                return;
            }
            GoodsWords goodsWords = obj2Word(homeItem.getUrl());
            if (goodsWords != null) {
                GoodsListActivity.start(context, homeItem.getName(), goodsWords);
            }

        } else if (homeItem.getTargetType() == 5) {
            // The 0 that skipNative returns for an unknown route is ignored here, so an unmatched
            // route does nothing.
            skipNative(context, homeItem.getUrl(), homeItem.getParams());
        }
    }

    /**
     * 新的广告页跳转
     */
    public static void newSkipAdv(Context context, HomeBanner homeBanner) {
        Log.e("跳转检查：", "type-" + homeBanner.target_type + "; urr-" + homeBanner.url);
        // Decoding writes back into the banner, so the caller's object keeps the decoded url
        // afterwards, and the type 5 branch has skipNative decode it a second time.
        homeBanner.url = Uri.decode(homeBanner.url);
        if (homeBanner.target_type == 1 || homeBanner.target_type == 4) {
            CommonWebActivity.start(context, "", homeBanner.url);
        } else if (homeBanner.target_type == 2) {
            // goods_id is parsed as an integer. A missing or non-numeric id skips navigation.
            if (homeBanner.goods_id != null) {
                try {
                    GoodsDetailActivity.start(context, Integer.parseInt(homeBanner.goods_id));
                } catch (NumberFormatException e) {
                }
            }
        } else if (homeBanner.target_type == 3) {
            if (TextUtils.isEmpty(homeBanner.url)) {
                return;
            }
            // As in skipAdv the decoded url must be a GoodsWords JSON object, but the list title
            // is the banner name, not the title inside the JSON.
            GoodsWords goodsWords = obj2Word(homeBanner.url);
            if (goodsWords != null) {
                GoodsListActivity.start(context, homeBanner.name, goodsWords);
            }
        } else if (homeBanner.target_type == 5) {
            skipNative(context, homeBanner.url, homeBanner.params);
        }
    }

    /**
     * Uses the banner type codes except 2, which falls through like any unknown code and opens
     * nothing. The url is decoded once here, and for type 3 the list title comes from the parsed
     * JSON because a notification has no separate name.
     */
    public static void skipNotif(Context context, int type, String url) {
        url = Uri.decode(url);
        if (type == 1 || type == 4) {
            CommonWebActivity.start(context, "", url);
        } else if (type == 5) {
            skipNative(context, url, null);
        } else if (type == 3) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            GoodsWords goodsWords = obj2Word(url);
            if (goodsWords != null) {
                GoodsListActivity.start(context, goodsWords.title, goodsWords);
            }
        }
    }

    /**
     * 跳转native，匹配到页面返回1，否则返回0
     */
    public static int skipNative(Context context, String route, String params) {
        // A null or empty route returns 0 before any matching.
        if (TextUtils.isEmpty(route)) {
            return 0;
        }
        String url = Uri.decode(route);
        // matched stays 1 once any branch is entered, even when a parsed value then proves invalid
        // and no screen opens; only the final else sets it to 0.
        int matched = 1;
        String value = "";
        // Branches are tested in order with contains, so the first fragment found anywhere in the
        // route wins; a new route whose text contains an earlier fragment has to be placed above
        // it.
        if (url.contains("/skillArea")) {//秒杀
            SeckillActivity.start(context);
        } else if (url.contains("/ladderArea")) {
            LadderActivity.start(context);
        } else if (url.contains("/couponsCenter")) {//优惠券
            CouponActivity.start(context);
        } else if (url.contains("/discountNormal")) {
            PromotionsAreaActivity.start(context, "discountNormal");
        } else if (url.contains("/discountActivity")) {
            PromotionsAreaActivity.start(context, "discountActivity");
        } else if (url.contains("/promotionPage")) {
            NewPromActivity.start(context);
        } else if (url.contains("/rechangePackage")) {
            DepositActivity.start(context);
        } else if (url.contains("/promotionArea")) {
            DiscountActivity.start(context);
        } else if (url.contains("/epidemicArea")) {//抗疫专区
            GoodsListActivity.start(context, "抗疫专区", WordsTools.getActivitsEpidemic());
        } else if (url.contains("/nativeApp/couponCenter")) {//领优惠券
            MeansActivity.start(context, 8);
        } else if (url.contains("/nativeApp/cart")) {//进入购物车
            CartActivity.start(context);
        } else if (url.contains("/nativeApp/personal")) {//进入我的
            MainActivity.start(context, 3);
        } else if (url.contains("/nativeApp/order")) {//进入订单
            // A bare "/nativeApp/order" without the type query, or with a different query, opens
            // tab 0.
            int start = url.indexOf("/nativeApp/order?type=");
            if (start >= 0) {
                // 22 is the length of "/nativeApp/order?type=", so value is everything after it. For
                // example "/nativeApp/order?type=2" gives "2".
                start = start + 22;
                value = url.substring(start);
                int type = 0;
                try {
                    type = Integer.parseInt(value);
                } catch (Exception e) {
                }
                // Only tabs 0 to 3 are accepted; a parse failure leaves type at 0 and an
                // out-of-range number also falls back to 0, so "?type=2&x=1" gives "2&x=1", fails
                // to parse and opens tab 0.
                if (type >= 0 && type < 4) {
                    OrderMangerActivity.start(context, type);
                } else {
                    OrderMangerActivity.start(context, 0);
                }
            } else {
                OrderMangerActivity.start(context, 0);
            }
        } else if (url.contains("/nativeApp/assets?type=")) {//进入资产页面
            int start = url.indexOf("/nativeApp/assets?type=");
            if (start < 0) {
                MeansActivity.start(context, 0);
            } else {
                // The value runs from after the 23-character prefix "/nativeApp/assets?type=" to
                // the next "&" or the end, so "/nativeApp/assets?type=5&a=1" opens MeansActivity
                // with 5, while a non-numeric value opens nothing.
                int end = url.indexOf("&", start);
                if (end > 0) {
                    value = url.substring(start + 23, end).trim();
                } else {
                    value = url.substring(start + 23).trim();
                }
                try {
                    MeansActivity.start(context, Integer.parseInt(value));
                } catch (NumberFormatException e) {
                }
            }
        } else if (url.contains("/nativeApp/goodsList")) {//进入商品列表
            // url2Word returns null only when the route has no "?" after its first character; then
            // a list with a default title and an empty GoodsWords opens.
            GoodsWords goodsWords = url2Word(url);
            if (goodsWords != null) {
                GoodsListActivity.start(context, goodsWords.title, goodsWords);
            } else {
                GoodsListActivity.start(context, "商品列表", new GoodsWords());
            }
        } else if (url.contains("/nativeApp/electronicContract")) {
            PeriodAgreementActivity.start(context);
        } else if (url.contains("/nativeApp/qualificationToUpload")) {//进入资质上传
            QualAddActivity.start(context);
        } else if (url.contains("/nativeApp/collectPaymentDays")) {
            CommonListActivity.start(context, CommonListActivity.TYPE_PERIOD, false);
        } else if (url.contains("/brandArea")) {//进入品牌专区
            NewBrandActivity.start(context);
        } else if (url.contains("/clinicArea")) {
            ClinicAreaActivity.start(context);
        } else if (url.contains("/replacement")) {
            ExcListActivity.start(context);
        } else if (url.contains("/nativeApp/search")) {//进入搜索
            HuntNewActivity.start(context);
        } else if (url.contains("/nativeApp/goodsDetails?id=")) {//进入商品详情
            int start = url.indexOf("/nativeApp/goodsDetails?id=");
            if (start < 0) {
                return 0;
            }
            // Same extraction as the assets route with the 27-character prefix, so
            // "/nativeApp/goodsDetails?id=42&from=x" opens goods 42 and a non-numeric id opens
            // nothing.
            int end = url.indexOf("&", start);
            if (end > 0) {
                value = url.substring(start + 27, end).trim();
            } else {
                value = url.substring(start + 27).trim();
            }
            try {
                GoodsDetailActivity.start(context, Integer.parseInt(value));
            } catch (NumberFormatException e) {
            }
        } else if (url.contains("/nativeApp/web?url=")) {
            try {
                int start = url.indexOf("/nativeApp/web?url=");
                if (start < 0) {
                    return 0;
                }
                // The address runs from after the 19-character prefix to the first following "&",
                // so an "&" inside the embedded address cuts it short:
                // "/nativeApp/web?url=p?a=1&b=2" opens "p?a=1".
                int end = url.indexOf("&", start);
                if (end > 0) {
                    value = url.substring(start + 19, end);
                } else {
                    value = url.substring(start + 19);
                }
                CommonWebActivity.start(context, value);
            } catch (Exception e) {
            }
        }
        else if (url.contains("/nativeApp/search")) {//进入搜索
            HuntNewActivity.start(context);
        } else if (url.contains("/refreshShopCar")) {//刷新购物车 /refreshShopCar
            // Opens no screen and only posts an event, yet still counts as matched.
            MyEvent.sendEvent(332133);
        } else if (url.contains("/liveList")) {//直播列表
            TLiveListActivity.start(context);
        } else if (url.contains("/commPack")) {
            ComActivity.start(context);
        } else if (url.contains("/borderGoods")) {//浏览商品
            ShowGoodsActivity.start(context);
        } else if (url.contains("/myCollect")) {//我的收藏
            CommonListActivity.start(context, CommonListActivity.TYPE_COLLECT, false);
        } else if (url.contains("/oftenToBuy")) {//经常购买
            CommonListActivity.start(context, CommonListActivity.TYPE_REGULAR, false);
        } else if (url.contains("/newPerson")) {//新人
            NewPersActivity.start(context);
        } else if (url.contains("/nativeApp/h5WxShare?shareData=")) {//分享页面
            try {
                // The route is already Uri-decoded; URLDecoder decodes it again, which also turns
                // "+" into a space, and a malformed escape throws into the catch below and opens
                // nothing.
                route = URLDecoder.decode(url, "utf-8");
                int start = route.indexOf("/nativeApp/h5WxShare?shareData=");
                if (start < 0) return 0;
                // Everything after the 31-character prefix, "&" included, is taken as the JSON
                // share payload.
                value = route.substring(start + 31).trim();
                H5ShareBean h5ShareBean = JSONTools.fromJson(value, H5ShareBean.class);
                // A share needs a non-empty title; without one nothing happens, yet the method
                // still returns 1.
                if (h5ShareBean != null && !TextUtils.isEmpty(h5ShareBean.title)) {
                    // The thumbnail loads asynchronously through the application-scoped Glide
                    // instance, sized with override(100), and shareWXWeb runs only from the ready
                    // callback, so skipNative returns before sharing and a failed image load
                    // shares nothing.
                    Glide.with(MyApp.getInstance())
                            .asBitmap()
                            .override(100)
                            .load(ImgDown.getGlideUrl(h5ShareBean.imgUrl))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    ShareInvoiceUtils.shareWXWeb(context, "YOUR_WX_APP_ID",
                                            h5ShareBean.jumpUrl, h5ShareBean.title, h5ShareBean.desc, resource);
                                }
                            });
                }
            } catch (Exception e) {
            }
        } else if (url.contains("/wheel?type=")) {
            int start = url.indexOf("/wheel?type=");
            if (start < 0) return 0;
            // 12 is the length of "/wheel?type=" and the value ends at the next "&", so
            // "/wheel?type=2&s=1" opens the wheel with 2.
            int end = url.indexOf("&", start);
            if (end > 0) {
                value = url.substring(start + 12, end).trim();
            } else {
                value = url.substring(start + 12).trim();
            }
            try {
                WheelActivity.start(context, Integer.parseInt(value));
            } catch (NumberFormatException e) {
            }
        } else if (url.contains("/selectWheel")) {//选择转盘
            WheelStartActivity.start(context);
        } else if (url.contains("/turntable")) {//打开大转盘
            // Unlike the "/wheel?type=" route, this one always passes the fixed value 3.
            WheelActivity.start(context, 3);
        } else if (url.contains("/apparatusZone")) {
            ApparActivity.start(context);
        } else if (url.contains("/buyBonus")) {
            TqgCouponActivity.start(context);
        } else {
            matched = 0;
        }
        return matched;
    }

    /**
     * 跳转商品详情
     */
    public static void skipGoods(Context context, HomeItem homeItem) {
        // Opens the goods detail by the item's id without looking at its target type.
        GoodsDetailActivity.start(context, homeItem.getId());
    }

    /**
     * Parses the whole string as a JSON object into GoodsWords with fastjson; any parse error is
     * swallowed and gives null, which the callers treat as "open nothing".
     */
    private static GoodsWords obj2Word(String url) {
        try {
            return JSON.parseObject(url, GoodsWords.class);
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * 解析搜索链接
     */
    public static GoodsWords url2Word(String url) {
        // Only the text after the first "?" is read; a "?" at position 0, or none at all, returns
        // null, otherwise a GoodsWords comes back even if no pair parses.
        int index = url.indexOf("?");
        if (index > 0) {
            GoodsWords gw = new GoodsWords();
            url = url.substring(index + 1);
            String pairs[] = url.split("&");
            Map<String, String> ms = new HashMap<>();
            for (int i = 0; pairs != null && i < pairs.length; i++) {
                // Each pair splits at its first "=", so values may themselves contain "="; pairs
                // without "=" or with an empty key are dropped, a repeated key keeps its last
                // value, and keys and values are trimmed but not percent-decoded.
                index = pairs[i].indexOf("=");
                if (index > 0) {
                    ms.put(pairs[i].substring(0, index).trim(), pairs[i].substring(index + 1).trim());
                }
            }
            Log.e("解析后的参数", ms.toString());
            // Each known key is copied only when present and non-empty, and a numeric key that
            // fails Integer.parseInt leaves its field as the new GoodsWords set it;
            // "?title=Tea&columnType=x&label=3" sets title and label but not columnType.
            if (!TextUtils.isEmpty(ms.get("title"))) {
                try {
                    gw.title = ms.get("title");
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(ms.get("columnType"))) {
                try {
                    gw.columnType = Integer.parseInt(ms.get("columnType"));
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(ms.get("searchType"))) {
                try {
                    gw.searchType = Integer.parseInt(ms.get("searchType"));
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(ms.get("keyWords"))) {
                try {
                    gw.keyWords = ms.get("keyWords");
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(ms.get("brandId"))) {
                try {
                    gw.brandId = ms.get("brandId");
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(ms.get("manufacturer"))) {
                try {
                    gw.manufacturer = ms.get("manufacturer");
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(ms.get("preferential"))) {
                try {
                    gw.preferential = Integer.parseInt(ms.get("preferential"));
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(ms.get("containEphedra"))) {
                try {
                    gw.containEphedra = Integer.parseInt(ms.get("containEphedra"));
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(ms.get("pharmaCategoryId"))) {
                try {
                    gw.pharmaCategoryId = Integer.parseInt(ms.get("pharmaCategoryId"));
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(ms.get("newCategoryLabelId"))) {
                try {
                    gw.newCategoryLabelId = Integer.parseInt(ms.get("newCategoryLabelId"));
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(ms.get("specialSale"))) {
                try {
                    gw.specialSale = Integer.parseInt(ms.get("specialSale"));
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(ms.get("label"))) {
                try {
                    gw.label = Integer.parseInt(ms.get("label"));
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(ms.get("chineseHerb"))) {
                try {
                    gw.chineseHerb = Integer.parseInt(ms.get("chineseHerb"));
                } catch (Exception e) {
                }
            }

            if (!TextUtils.isEmpty(ms.get("categoryLabel"))) {
                try {
                    gw.categoryLabel = ms.get("categoryLabel");
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(ms.get("customizedLabel"))) {
                try {
                    gw.customizedLabel = Integer.parseInt(ms.get("customizedLabel"));
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(ms.get("clinicCategoryId"))) {
                try {
                    gw.clinicCategoryId = Integer.parseInt(ms.get("clinicCategoryId"));
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(ms.get("medicDevCatalogId"))) {
                try {
                    gw.medicDevCatalogId = Integer.parseInt(ms.get("medicDevCatalogId"));
                } catch (Exception e) {
                }
            }
            return gw;
        }
        return null;
    }


}
