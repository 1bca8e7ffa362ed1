/*
 * Opens the main activity on its home tab against a signed-in store prepared beforehand. It checks
 * tab titles, home sections, recommended-goods paging, the two popups shown at start and a
 * category tab's goods. The store is changed before the activity is built, so the first load sees
 * an arrival entry with stock, 30 extra recommended goods and a recent order. shown picks a
 * displayed dialog by type from those Robolectric recorded. The popups found through it are
 * clicked to check their effects on the store and the screens they open.
 */
package com.tornetra.bk.main.page_home.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tornetra.bk.R;
import com.tornetra.bk.SignedInCase;
import com.tornetra.bk.base.xxbase.XXPopup;
import com.tornetra.bk.main.MainActivity;
import com.tornetra.bk.main.page_home.home.pop.HomeAdvertisementPop;
import com.tornetra.bk.main.page_home.home.pop.HomeHongBaoPop;
import com.tornetra.bk.main.page_home.live.TLiveListActivity;
import com.tornetra.bk.module.goods.GoodsDetailActivity;
import com.tornetra.bk.module.wheel.WheelStartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** J2: the home tab as the app opens on it: tabs, sections, popups, and a category tab's goods. */
@RunWith(RobolectricTestRunner.class)
public class NewBaseFragmentTest extends SignedInCase {

    private static Dialog shown(Class<?> type) {
        // Returns the first recorded dialog of the type that is still showing; a dismissed one is
        // skipped, and null means none is showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (type.isInstance(dialog) && dialog.isShowing()) return dialog;
        return null;
    }

    @Test
    public void homeShowsTheServersPagePopupsAndCategoryTabs() throws Exception {
        JSONObject user = server.store.findUser("demo");
        // An unconfirmed arrival entry for goods 103, with stock set next, is what the arrival
        // notice later reports and confirms.
        server.store.arr(user, "arrive").add(ShopServer.obj("goodsId", 103, "confirmed", false));
        server.store.goods(103).put("quantity", 50);
        // More than a page (30) of recommended goods, the extra ones last.
        for (int id = 900; id < 930; id++) server.store.arr("goods").add(((JSONObject) server.store.goods(101).clone()).fluentPut("id", id).fluentPut("sales", 0));
        // An order placed just before opening supplies the recent-order line checked below.
        placeOrder(106, 1);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SlidingTabLayout tabs = activity.findViewById(R.id.simple_sliding_tab);
        // The wait needs the tabs and both start-up popups present together before anything is
        // read.
        idleUntil(() -> tabs.getTabCount() > 0 && shown(HomeHongBaoPop.class) != null && shown(HomeAdvertisementPop.class) != null);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.append(tabs.getTitleView(i).getText()).append(' ');
        assertEquals("推荐 中西成药 医疗器械 中药饮片 ", titles.toString());
        View home = activity.findViewById(R.id.home_new_refresh);
        String shown = texts(home);
        assertTrue(shown, shown.contains("康宁大药房 刚刚下单了 阿司匹林肠溶片") && shown.contains("领券中心") && shown.contains("家庭常备套餐"));
        assertTrue(shown, shown.contains("限时秒杀") && shown.contains("¥5.9"));
        assertTrue("the 秒杀专区 goods", texts(home.findViewById(R.id.home_ms_view)).contains("¥11.8"));
        assertTrue("recommended goods", row(home, "头孢克肟分散片") != null);
        SmartRefreshLayout refresh = (SmartRefreshLayout) home;
        RecyclerView recommended = activity.findViewById(R.id.home_but_re);
        // autoLoadMore must report that it started. The recommended list then grows from 30 to 42:
        // page 1 holds 30 and page 2 adds the remaining 12.
        assertTrue(refresh.autoLoadMore());
        idleUntil(() -> recommended.getAdapter().getItemCount() == 42);
        assertEquals("page 2 loaded", 42, recommended.getAdapter().getItemCount());
        // The next autoRefresh is started only after the layout is back to None, the state in
        // which its start is asserted.
        idleUntil(() -> refresh.getState() == RefreshState.None);
        assertTrue(refresh.autoRefresh());
        // A refresh replaces the list with page 1 alone, 30 items.
        idleUntil(() -> recommended.getAdapter().getItemCount() == 30);
        assertEquals("a pull-down reloads page 1", 30, recommended.getAdapter().getItemCount());
        for (int ads : new int[]{R.id.home_wdow_view, R.id.home_prom_view, R.id.home_brand_view}) assertEquals(View.VISIBLE, home.findViewById(ads).getVisibility());

        shown(HomeHongBaoPop.class).findViewById(R.id.pop_adv_img).performClick();
        idleUntil(() -> "红包领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("红包领取成功", ShadowToast.getTextOfLatestToast());
        // After this claim, the user's claimed list holds two entries.
        assertEquals(2, user.getJSONArray("hongbaoClaimed").size());
        JSONArray records = server.store.arr(server.store.data.getJSONObject("accounts"), "records");
        // The newest account record is the last in the array, and its kind, title and amount are
        // joined to compare in one assertion.
        JSONObject line = records.getJSONObject(records.size() - 1);
        assertEquals("hongbao 领取红包 +30.00", line.getString("kind") + " " + line.getString("title") + " " + line.getString("amount"));

        shown(HomeAdvertisementPop.class).findViewById(R.id.pop_adv_cha).performClick();
        // After the advert popup is closed, the arrival notice is expected as an XXPopup.
        idleUntil(() -> shown(XXPopup.class) != null);
        Dialog arrived = shown(XXPopup.class);
        assertTrue(texts(arrived.getWindow().getDecorView()).contains("您所需的商品罗红霉素胶囊已到货"));
        // The arrival becomes confirmed in the store while the notice is showing, before its OK
        // button is pressed.
        idleUntil(() -> user.getJSONArray("arrive").getJSONObject(0).getBooleanValue("confirmed"));
        assertTrue(user.getJSONArray("arrive").getJSONObject(0).getBooleanValue("confirmed"));
        arrived.findViewById(R.id.xx_popup_ok).performClick();
        // OK must open the goods detail screen; the returned screen is not used.
        next(activity, GoodsDetailActivity.class);

        ((View) tabs.getTitleView(2).getParent()).performClick();
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(2, pager.getCurrentItem());
        // The fragment's view comes from the pager adapter at the same index, so the searches
        // below look only inside that page.
        View page = ((MyPagerAdapter) pager.getAdapter()).getItem(2).getView();
        idleUntil(() -> row(page, "电子血压计") != null);
        assertTrue(row(page, "一次性使用无菌注射器") != null && row(page, "血糖试纸") != null);
        assertFalse(texts(page).contains("阿莫西林胶囊"));

        // Entries on the home view must open the lucky-draw screen and the live list screen.
        row(home, "幸运抽奖").performClick();
        next(activity, WheelStartActivity.class);
        row(home, "直播间").performClick();
        next(activity, TLiveListActivity.class);
    }
}
