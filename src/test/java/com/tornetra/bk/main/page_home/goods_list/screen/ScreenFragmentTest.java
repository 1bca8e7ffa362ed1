/*
 * Checks that closing the goods-list filter drawer refetches the list only when the filter
 * selection changed. Each test starts its own shop server and passes its URL through a system
 * property, which tearDown clears before stopping the server. The local idleUntil runs the main
 * looper and draws the decor view so the drawer's slide progresses, and chip finds a flex child by
 * its text. Adapter data is compared by identity to tell a reload from no reload.
 */
package com.tornetra.bk.main.page_home.goods_list.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.alibaba.fastjson.JSON;
import com.tornetra.bk.R;
import com.tornetra.bk.bean.common.GoodsWords;
import com.tornetra.bk.bean.goods.Goods;
import com.tornetra.bk.main.page_home.goods_list.GoodsListActivity;
import com.tornetra.bk.main.page_home.goods_list.view.GoodsListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/** J4: the filter drawer reloads the goods list on closing only when the filter changed. */
@RunWith(RobolectricTestRunner.class)
public class ScreenFragmentTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 is passed, and the address actually used is read back through url().
        server = ShopServer.start(0);
        // Set before the activity is built in the test, so the screen's requests can reach this
        // server.
        System.setProperty("bk.server.url", server.url());
    }

    @After
    public void tearDown() {
        // Cleared before stopping, so that no later test sees this server's address.
        System.clearProperty("bk.server.url");
        server.stop();
    }

    /** Idles and draws (drawing runs the drawer's slide) for up to 100 rounds, until done. */
    private static void idleUntil(View root, BooleanSupplier done) throws InterruptedException {
        // The bitmap is sized from the root's current size, so the root must already be laid out.
        // A new bitmap is made on each call.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // At most 100 rounds. Each round advances the looper clock by 50 ms (5 s in all) and
        // sleeps 20 ms of real time, so work off the main thread has time to post back.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            root.draw(canvas);
            Thread.sleep(20);
        }
        // Fails the test if the condition still does not hold after the last round, rather than
        // returning quietly.
        assertTrue(done.getAsBoolean());
    }

    private static View chip(ViewGroup flex, String text) {
        for (int i = 0; i < flex.getChildCount(); i++) {
            // Every child is cast to TextView, so a child of another type would throw. Returns
            // null if no chip text matches.
            if (text.equals(((TextView) flex.getChildAt(i)).getText().toString())) return flex.getChildAt(i);
        }
        return null;
    }

    @Test
    public void closingTheDrawerReloadsOnlyAChangedFilter() throws Exception {
        // An empty GoodsWords serialized to JSON is passed as the search words, so the list opens
        // without a search term.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class)
                .putExtra("title", "商品列表").putExtra("words", JSON.toJSONString(new GoodsWords()));
        GoodsListActivity activity = Robolectric.buildActivity(GoodsListActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        GoodsListView list = activity.findViewById(R.id.goods_list_view);
        DrawerLayout drawer = activity.findViewById(R.id.drawerlayout);
        idleUntil(root, () -> !list.getAdapter().getData().isEmpty());
        // The data list reference is kept for an identity check; a reload is expected to put a
        // different list object in the adapter.
        List<?> shown = list.getAdapter().getData();

        activity.findViewById(R.id.goods_top_4).performClick();
        idleUntil(root, () -> drawer.isDrawerOpen(Gravity.RIGHT) && chip(activity.findViewById(R.id.screen_jx_flex), "片剂") != null);
        // Confirming without touching any chip leaves the filter as it was.
        activity.findViewById(R.id.screen_ensure).performClick();
        idleUntil(root, () -> !drawer.isDrawerVisible(Gravity.RIGHT));
        // After the drawer is gone, 1.5 s of real time passes: the rounds sleep at least 20 ms
        // each, so this takes about 75 of the 100 rounds. Any reload started by the close would
        // have landed before the identity check.
        long end = System.currentTimeMillis() + 1500;
        idleUntil(root, () -> System.currentTimeMillis() > end);
        assertSame("an unchanged filter does not reload", shown, list.getAdapter().getData());

        activity.findViewById(R.id.goods_top_4).performClick();
        idleUntil(root, () -> drawer.isDrawerOpen(Gravity.RIGHT));
        // Toggling this chip changes the filter, so this close must reload.
        chip(activity.findViewById(R.id.screen_jx_flex), "片剂").performClick();
        activity.findViewById(R.id.screen_ensure).performClick();
        // Waits for a new, non-empty list. Every goods in it must have the picked dosage form, and
        // there must be fewer than in the unfiltered list.
        idleUntil(root, () -> list.getAdapter().getData() != shown && !list.getAdapter().getData().isEmpty());
        for (Object goods : list.getAdapter().getData()) {
            assertEquals("片剂", ((Goods) goods).getDosageForm());
        }
        assertTrue(list.getAdapter().getData().size() < shown.size());
        assertFalse(drawer.isDrawerVisible(Gravity.RIGHT));
    }
}
