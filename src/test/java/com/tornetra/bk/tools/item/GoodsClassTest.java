package com.tornetra.bk.tools.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornetra.bk.R;
import com.tornetra.bk.bean.common.GoodsWords;
import com.tornetra.bk.main.page_afront.LoginActivity;
import com.tornetra.bk.main.page_home.goods_list.GoodsListActivity;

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

/** J7: "+" on a list row adds through the quantity popup; on a sold-out row it asks for an arrival notice. */
@RunWith(RobolectricTestRunner.class)
public class GoodsClassTest {
    private ShopServer server;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.start(0);
        System.setProperty("bk.server.url", server.url());
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_name)).setText("demo");
        ((EditText) login.findViewById(R.id.login_pass)).setText("123456");
        login.findViewById(R.id.login_ok).performClick();
        idleUntil(login::isFinishing);
    }

    @After
    public void tearDown() {
        System.clearProperty("bk.server.url");
        server.stop();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 80 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView rowName = list.getChildAt(i).findViewById(R.id.regm_name);
            if (rowName != null && name.equals(rowName.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void plusAddsThroughThePopupAndASoldOutRowAsksForAnArrivalNotice() throws Exception {
        GoodsWords words = new GoodsWords();
        words.keyWords = "胶囊";
        GoodsListActivity.start(login, "胶囊", words);
        GoodsListActivity activity = Robolectric.buildActivity(GoodsListActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.goods_list_view).findViewById(R.id.base_list_re);
        idleUntil(() -> row(list, "阿莫西林胶囊") != null && row(list, "罗红霉素胶囊") != null);

        row(list, "阿莫西林胶囊").findViewById(R.id.regm_add).performClick();
        Dialog pop = ShadowDialog.getLatestDialog();
        assertTrue(pop instanceof GoodsAddPop);
        assertEquals("阿莫西林胶囊", ((TextView) pop.findViewById(R.id.adp_name)).getText().toString());
        ((EditText) pop.findViewById(R.id.adp_num)).setText("4");
        pop.findViewById(R.id.adp_ok).performClick();
        idleUntil(() -> !pop.isShowing());
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        assertEquals(4, server.store.cartLine(server.store.findUser("demo"), 101, 1).getIntValue("number"));
        idleUntil(() -> "x4".equals(((TextView) row(list, "阿莫西林胶囊").findViewById(R.id.view_gadd_num)).getText().toString()));

        View soldOut = row(list, "罗红霉素胶囊").findViewById(R.id.regm_add);
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.view_gadd_ly2).getVisibility());
        soldOut.performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != pop);
        assertEquals("已成功添加到货通知！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.xx_popup_msg)).getText().toString());
        assertEquals("103", server.store.findUser("demo").getJSONArray("arrive").getJSONObject(0).getString("goodsId"));
        assertFalse(server.store.findUser("demo").getJSONArray("arrive").getJSONObject(0).getBooleanValue("confirmed"));
    }
}
