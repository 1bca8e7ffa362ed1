/*
 * Drives the full-gift activity list and its detail screen through the signed-in fixture and its
 * shop server. One test waits for an activity card, clicks it and follows the detail activity
 * started from the list, then checks the title, description, time label and goods there. The other
 * inserts an activity with no goods at the head of the server's store, triggers a refresh, and
 * checks that the new card shows none of the first card's goods.
 */
package com.tornetra.bk.main.page_home.full_list;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tornetra.bk.R;
import com.tornetra.bk.SignedInCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

/** J17: the full-gift activities and one activity's goods. */
@RunWith(RobolectricTestRunner.class)
public class FullListActivityTest extends SignedInCase {

    @Test
    public void activityOpensWithItsTimeTextAndGoods() throws Exception {
        FullListActivity list = Robolectric.buildActivity(FullListActivity.class).setup().get();
        idleUntil(() -> find(list.getWindow().getDecorView(), R.id.re_fl_top, "感冒用药满赠") != null);
        // The card is looked up again because the wait's lambda does not keep its result.
        find(list.getWindow().getDecorView(), R.id.re_fl_top, "感冒用药满赠").performClick();

        // The detail screen is reached through the list's started activity, so the wait below
        // polls that new screen.
        FullDelActivity detail = next(list, FullDelActivity.class);
        idleUntil(() -> texts(detail).contains("复方氨酚烷胺片"));
        String shown = texts(detail);
        assertTrue(shown.contains("感冒用药满赠"));
        assertTrue(shown.contains("感冒用药满200元赠口罩一盒"));
        assertTrue(shown.contains("活动时间："));
        assertTrue(shown.contains("感冒灵颗粒") && shown.contains("复方氨酚烷胺片"));
    }

    @Test
    public void aRefreshedCardWithoutGoodsShowsNoneOfAnotherCardsGoods() throws Exception {
        FullListActivity list = Robolectric.buildActivity(FullListActivity.class).setup().get();
        idleUntil(() -> row(list.getWindow().getDecorView(), "感冒灵颗粒") != null);
        // Inserting at index 0 puts the goods-less activity in the first position after the
        // refresh, the position the goods-carrying card held before it.
        server.store.arr("fullCombinations").add(0, ShopServer.obj("id", 2, "name", "秋季满赠", "start_time", "2025-01-01 00:00:00",
                "end_time", "2030-12-31 23:59:59", "describe", "", "goods", new JSONArray(), "giftsData", new JSONArray()));
        ((SmartRefreshLayout) list.findViewById(R.id.base_list_refresh)).autoRefresh();
        idleUntil(() -> row(list.getWindow().getDecorView(), "秋季满赠") != null);
        // Only the new card's own row is searched, so goods shown elsewhere on the screen do not
        // affect the check.
        assertFalse(texts(row(list.getWindow().getDecorView(), "秋季满赠")).contains("感冒灵颗粒"));
    }
}
