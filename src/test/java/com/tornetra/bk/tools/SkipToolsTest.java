/*
 * Checks how SkipTools routes jumps. A push intent into MainActivity, home banners, adverts,
 * notification paths and native paths must each start one screen with the extras that screen
 * reads. opened takes the next started intent from the given activity, asserts its target class
 * and that it resolves to a declared activity, and returns it for the extra checks. The second
 * test feeds empty or non-numeric ids and checks that nothing was started.
 */
package com.tornetra.bk.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.tornetra.bk.SignedInCase;
import com.tornetra.bk.bean.common.GoodsWords;
import com.tornetra.bk.bean.common.HomeItem;
import com.tornetra.bk.main.MainActivity;
import com.tornetra.bk.main.page_home.goods_list.GoodsListActivity;
import com.tornetra.bk.main.page_home.home.bean.HomeBanner;
import com.tornetra.bk.module.goods.GoodsDetailActivity;
import com.tornetra.bk.module.order.OrderMangerActivity;
import com.tornetra.bk.module.wheel.WheelActivity;
import com.tornetra.bk.web.CommonWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J24: notifications, banners and adverts open their screens with the extras those screens read. */
@RunWith(RobolectricTestRunner.class)
public class SkipToolsTest extends SignedInCase {

    @Test
    public void jumpsOpenTheirScreens() throws Exception {
        // The push url is percent-encoded and decodes to /wheel?type=1, so WheelActivity is
        // expected with a type of 1.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", "5").putExtra("url", "%2Fwheel%3Ftype%3D1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        // MainActivity handles the push extras during setup, so the wheel intent is already queued
        // here.
        assertEquals(1, opened(main, WheelActivity.class).getIntExtra("type", 0));

        HomeBanner banner = new HomeBanner();
        banner.target_type = 2;
        // Target type 2 with the string 101 must arrive at goods detail as the int extra goodsId.
        banner.goods_id = "101";
        SkipTools.newSkipAdv(main, banner);
        assertEquals(101, opened(main, GoodsDetailActivity.class).getIntExtra("goodsId", 0));

        banner.target_type = 3;
        banner.name = "感冒专区";
        // With target type 3, the search travels as JSON in url and reaches the list as the words
        // extra, with the banner name as its title.
        banner.url = "{\"keyWords\":\"感冒\",\"searchType\":0}";
        SkipTools.newSkipAdv(main, banner);
        Intent list = opened(main, GoodsListActivity.class);
        assertEquals("感冒专区", list.getStringExtra("title"));
        // words is a JSON string, so it is parsed back into GoodsWords to check the keyword.
        assertEquals("感冒", JSONObject.parseObject(list.getStringExtra("words"), GoodsWords.class).keyWords);

        HomeItem advert = new HomeItem();
        advert.targetType = 5;
        // The advert path's query fields become GoodsWords fields, and searchType arrives as the
        // int 1.
        advert.url = "/nativeApp/goodsList?title=鱼跃&manufacturer=江苏鱼跃医疗设备股份有限公司&searchType=1";
        SkipTools.skipAdv(main, advert);
        GoodsWords words = JSONObject.parseObject(opened(main, GoodsListActivity.class).getStringExtra("words"), GoodsWords.class);
        assertEquals("江苏鱼跃医疗设备股份有限公司", words.manufacturer);
        assertEquals(1, words.searchType);

        advert.targetType = 1;
        // Target type 1 hands the url unchanged to the web screen.
        advert.url = "https://appweb.shop.example/#/mySign";
        SkipTools.skipAdv(main, advert);
        assertEquals(advert.url, opened(main, CommonWebActivity.class).getStringExtra("url"));

        // The extra from parameter does not stop the jump, and id 104 arrives as goodsId.
        SkipTools.skipNotif(main, 5, "/nativeApp/goodsDetails?id=104&from=push");
        assertEquals(104, opened(main, GoodsDetailActivity.class).getIntExtra("goodsId", 0));
        SkipTools.skipNotif(main, 5, "/nativeApp/order?type=2");
        // The type=2 query arrives as the tab extra.
        assertEquals(2, opened(main, OrderMangerActivity.class).getIntExtra("tab", 0));
        SkipTools.skipNotif(main, 5, "/turntable");
        // The /turntable path opens the wheel with a type of 3.
        assertEquals(3, opened(main, WheelActivity.class).getIntExtra("type", 0));

        SkipTools.skipNotif(main, 5, "/epidemicArea");
        // The started intent is used to build the list screen, whose rows show which goods the
        // path selects.
        View epidemic = Robolectric.buildActivity(GoodsListActivity.class, opened(main, GoodsListActivity.class)).setup().get().getWindow().getDecorView();
        idleUntil(() -> row(epidemic, "感冒灵颗粒") != null);
        // The list reached this way shows the syringe but not 阿莫西林胶囊.
        assertTrue(row(epidemic, "一次性使用无菌注射器") != null && row(epidemic, "阿莫西林胶囊") == null);

        // An unknown native path returns 0 and starts nothing.
        assertEquals(0, SkipTools.skipNative(main, "/noSuchPage", null));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void idsThatAreNotNumbersOpenNothing() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeBanner banner = new HomeBanner();
        banner.target_type = 2;
        // None of the four ids below is a plain number. The single null check at the end covers
        // all four calls, since any started screen would still be queued.
        banner.goods_id = "";
        SkipTools.newSkipAdv(main, banner);
        SkipTools.skipNotif(main, 5, "/nativeApp/assets?type=");
        SkipTools.skipNotif(main, 5, "/nativeApp/goodsDetails?id=104#detail");
        SkipTools.skipNotif(main, 5, "/wheel?type=");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The intent just started, checked to be for type and to resolve to a declared activity. */
    private static Intent opened(Activity from, Class<? extends Activity> type) {
        // getNextStartedActivity removes the intent it returns, so each call sees only the jump
        // made since the last check.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // resolveActivity gives null for an activity not declared in the manifest.
        assertNotNull(intent.resolveActivity(from.getPackageManager()));
        return intent;
    }
}
