/*
 * Exercises the cart screen against a server whose user holds two lines: goods 101 ticked with 2
 * units and goods 102 unticked with 1 unit. Each step taps a row button, found through
 * CartListTool's lists and the RecyclerView. It checks the bottom-bar total at once, then polls
 * until the server's stored line shows the same change. The second test makes the server refuse a
 * quantity, expects the row to fall back to the server's number, and then deletes a line.
 */
package com.tornetra.bk.main.page_cart.new_cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tornetra.bk.R;
import com.tornetra.bk.bean.user.XUserBean;
import com.tornetra.bk.main.page_cart.bean.BaseCartBean;
import com.tornetra.bk.main.page_cart.bean.CartGoods;
import com.tornetra.bk.manage.UserTool;
import com.tornetra.bk.ui.activits.CartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/** J8: the cart screen's checks, quantities and deletions reach the server and the total follows. */
@RunWith(RobolectricTestRunner.class)
public class CartListToolTest {
    private ShopServer server;
    private JSONObject user;
    private CartActivity activity;

    @Before
    public void setUp() throws Exception {
        // The cart is cleared and refilled before sign-in and before the activity is built, so the
        // first load sees exactly these two lines; setUp waits until both are listed.
        server = ShopServer.start(0);
        System.setProperty("bk.server.url", server.url());
        user = server.store.findUser("demo");
        JSONArray cart = server.store.arr(user, "cart");
        cart.clear();
        cart.add(ShopServer.obj("goodsId", 101, "type", 1, "number", 2, "selection", 1));
        cart.add(ShopServer.obj("goodsId", 102, "type", 1, "number", 1, "selection", 0));
        // Signs the user in on the server and stores the result through UserTool, so the
        // activity's requests are made as this user.
        UserTool.setUser(new XUserBean(), server.store.signIn(user));
        activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        idleUntil(() -> CartListTool.getPtList().size() == 2);
    }

    @After
    public void tearDown() {
        System.clearProperty("bk.server.url");
        server.stop();
    }

    /**
     * Alternates 50 ms of main-looper time with a 20 ms real sleep, for up to 100 rounds, so that
     * background replies can arrive; the final assert fails the test if the condition never held.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The server's stored line of type 1 for this goods, or null once that line is deleted.
     */
    private JSONObject line(int goodsId) {
        return server.store.cartLine(user, goodsId, 1);
    }

    /**
     * Looks the goods up by id in CartListTool's goods list; returns null when no line has that
     * id.
     */
    private static CartGoods goods(int goodsId) {
        for (Object goods : CartListTool.getPtList()) {
            if (((CartGoods) goods).getId() == goodsId) return (CartGoods) goods;
        }
        return null;
    }

    /**
     * Finds the row's adapter position, scrolls to it and lets layout run, so that a view holder
     * exists for that position before it is read.
     */
    private View rowView(int goodsId) {
        int position = CartListTool.getList().indexOf(findRow(goodsId));
        RecyclerView list = activity.findViewById(R.id.base_list_re);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tap(int goodsId, int viewId) {
        rowView(goodsId).findViewById(viewId).performClick();
    }

    /**
     * A row matches only when its baseBean is the very same CartGoods object, compared by
     * reference.
     */
    private static BaseCartBean findRow(int goodsId) {
        for (Object row : CartListTool.getList()) {
            if (((BaseCartBean) row).baseBean == goods(goodsId)) return (BaseCartBean) row;
        }
        return null;
    }

    @Test
    public void checksAndQuantitiesReachTheServerAndTheTotalFollows() throws Exception {
        // The total of the bottom bar (rows have a tv_price of their own).
        TextView price = ((View) activity.findViewById(R.id.check_all).getParent()).findViewById(R.id.tv_price);
        // The starting total, 25, counts only the ticked line, 2 × 12.5; ticking 102 raises it by
        // 18.6 to 43.6 before the server answers, and the wait then checks that the tick was
        // stored.
        assertEquals("25", price.getText().toString());

        tap(102, R.id.check_0);
        assertEquals("43.6", price.getText().toString());
        idleUntil(() -> line(102).getIntValue("selection") == 1);

        // Plus takes 101 from 2 to 3 units, and the total rises by one unit price: 43.6 + 12.5 =
        // 56.1.
        tap(101, R.id.iv_btn_add);
        idleUntil(() -> line(101).getDoubleValue("number") == 3);
        assertEquals("56.1", price.getText().toString());

        // A typed quantity redraws its row at once, at the tier price it reaches.
        tap(101, R.id.et_num_in);
        // Typing 10 reaches a cheaper tier, so the row shows 11.8 per unit at once and the total
        // becomes 10 × 11.8 + 18.6 = 136.6.
        Dialog typed = ShadowDialog.getLatestDialog();
        ((EditText) typed.findViewById(R.id.num_input_edit)).setText("10");
        typed.findViewById(R.id.num_input_ok).performClick();
        assertEquals("10\n11.8", ((TextView) rowView(101).findViewById(R.id.et_num_in)).getText() + "\n" + ((TextView) rowView(101).findViewById(R.id.tv_price)).getText());
        assertEquals("136.6", price.getText().toString());
        idleUntil(() -> line(101).getDoubleValue("number") == 10);

        // With every line ticked, check all unticks both lines, so the total drops to 0 and both
        // server lines end with selection 0.
        activity.findViewById(R.id.check_all).performClick();
        assertEquals("0", price.getText().toString());
        idleUntil(() -> line(101).getIntValue("selection") == 0 && line(102).getIntValue("selection") == 0);
    }

    @Test
    public void aRefusedChangeShowsTheServersCartAgainAndDeletingRemovesTheLine() throws Exception {
        // Stock of 101 is cut to 2, so the server refuses 3 units: the row first shows 3, then
        // returns to 2 with a toast mentioning stock, and the server line keeps 2.
        server.store.goods(101).put("quantity", 2);
        tap(101, R.id.iv_btn_add);
        assertEquals(3, goods(101).getCartTempNumber(), 0);
        idleUntil(() -> goods(101) != null && goods(101).getCartTempNumber() == 2);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("库存"));
        assertEquals(2, line(101).getDoubleValue("number"), 0);

        tap(102, R.id.tv_delete);
        idleUntil(() -> CartListTool.getPtList().size() == 1);
        assertNull(line(102));
    }
}
