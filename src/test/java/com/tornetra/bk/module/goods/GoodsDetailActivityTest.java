package com.tornetra.bk.module.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornetra.bk.R;
import com.tornetra.bk.main.page_afront.LoginActivity;
import com.tornetra.bk.module.goods.pop.GoodsLsPop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/** J6: the goods detail shows the goods, adds to the cart, flips the favourite and lists the view history. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {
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
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void showsTheGoodsAddsItToTheCartAndFavouritesIt() throws Exception {
        GoodsDetailActivity.start(login, 101);
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        TextView name = activity.findViewById(R.id.tv_name);
        idleUntil(() -> name.getText().length() > 0);
        assertEquals("阿莫西林胶囊", name.getText().toString());
        assertEquals("库存：520", ((TextView) activity.findViewById(R.id.tv_stock)).getText().toString());
        TableLayout attributes = activity.findViewById(R.id.tl_content);
        assertEquals("批准文号", ((TextView) attributes.getChildAt(0).findViewById(R.id.tv_key)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_num_in)).setText("3");
        activity.findViewById(R.id.gdel_ok).performClick();
        TextView badge = activity.findViewById(R.id.gdel_ok_num);
        idleUntil(() -> badge.getVisibility() == View.VISIBLE && badge.getText().length() > 0);
        assertEquals("x3", badge.getText().toString());
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, server.store.cartLine(server.store.findUser("demo"), 101, 1).getIntValue("number"));

        TextView collect = activity.findViewById(R.id.tv_collect);
        collect.performClick();
        idleUntil(() -> server.store.findUser("demo").getJSONArray("favorites").contains(101));
        assertEquals("已收藏", collect.getText().toString());

        activity.findViewById(R.id.gdel_title_ls).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof GoodsLsPop);
        RecyclerView history = ShadowDialog.getLatestDialog().findViewById(R.id.pop_ls_re);
        assertEquals("one day title and the goods just viewed", 2, history.getAdapter().getItemCount());
    }
}
