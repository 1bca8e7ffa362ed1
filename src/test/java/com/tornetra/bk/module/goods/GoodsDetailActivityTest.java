/*
 * Opens the goods detail screen through GoodsDetailActivity.start and checks what it shows and
 * what its buttons change in the server's store. The open helper returns only after the name has
 * been filled, so every test starts from a loaded screen. The tests edit the store's goods record
 * either before opening (minimum step, picture list) or after opening (stock), depending on
 * whether the screen should see the change on load.
 */
package com.tornetra.bk.module.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.tornetra.bk.R;
import com.tornetra.bk.SignedInCase;
import com.tornetra.bk.module.goods.pop.GoodsLsPop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** J6: the goods detail shows the goods, adds to the cart, flips the favourite and lists the view history. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest extends SignedInCase {

    /**
     * A plain host activity calls the real start(...) entry, and next(...) takes the started
     * detail. A non-empty tv_name marks the goods as loaded.
     */
    private static GoodsDetailActivity open(int goodsId) throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GoodsDetailActivity.start(host, goodsId);
        GoodsDetailActivity activity = next(host, GoodsDetailActivity.class);
        TextView name = activity.findViewById(R.id.tv_name);
        idleUntil(() -> name.getText().length() > 0);
        return activity;
    }

    @Test
    public void showsTheGoodsAddsItToTheCartAndFavouritesIt() throws Exception {
        // The minimum of 2 is set before opening so the screen reads it on load. It becomes the
        // step the quantity is rounded to below.
        server.store.goods(101).put("minimum", 2);
        GoodsDetailActivity activity = open(101);
        assertEquals("阿莫西林胶囊", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("库存：520", ((TextView) activity.findViewById(R.id.tv_stock)).getText().toString());
        TableLayout attributes = activity.findViewById(R.id.tl_content);
        assertEquals("批准文号", ((TextView) attributes.getChildAt(0).findViewById(R.id.tv_key)).getText().toString());
        assertTrue(texts(activity).contains("买10盒赠同品1盒"));
        WebView detail = activity.findViewById(R.id.gdel_web);
        idleUntil(() -> shadowOf(detail).getLastLoadedUrl() != null);
        String page = shadowOf(detail).getLastLoadedUrl();
        // The description is loaded as a data URL. Everything after its first comma is Base64,
        // decoded as UTF-8 to find the goods' spec text.
        assertTrue(page, new String(Base64.getDecoder().decode(page.substring(page.indexOf(',') + 1)), StandardCharsets.UTF_8).contains("阿莫西林胶囊，0.25g*24粒"));

        ((EditText) activity.findViewById(R.id.et_num_in)).setText("3");
        activity.findViewById(R.id.gdel_ok).performClick();
        TextView badge = activity.findViewById(R.id.gdel_ok_num);
        idleUntil(() -> badge.getVisibility() == View.VISIBLE);
        // 3 entered with a step of 2 becomes 4, the next multiple of 2. That 4 also reaches the
        // badge as x4 and the store's cart line.
        assertEquals("rounded up to the step of 2", "4", ((EditText) activity.findViewById(R.id.et_num_in)).getText().toString());
        assertEquals("x4", badge.getText().toString());
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        assertEquals(4, server.store.cartLine(server.store.findUser("demo"), 101, 1).getIntValue("number"));

        TextView collect = activity.findViewById(R.id.tv_collect);
        collect.performClick();
        // The store's favorites array must hold 101 before the label is checked.
        idleUntil(() -> server.store.findUser("demo").getJSONArray("favorites").contains(101));
        assertEquals("已收藏", collect.getText().toString());
        assertTrue(server.store.findUser("demo").getJSONArray("favorites").contains(101));

        activity.findViewById(R.id.gdel_title_ls).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof GoodsLsPop);
        RecyclerView history = ShadowDialog.getLatestDialog().findViewById(R.id.pop_ls_re);
        // The history dialog is expected to hold 2 items: one day heading plus the one goods
        // viewed in this test.
        assertEquals("one day title and the goods just viewed", 2, history.getAdapter().getItemCount());
    }

    @Test
    public void anAddBeyondTheStockLeftShowsTheServersAnswerAndAddsNothing() throws Exception {
        GoodsDetailActivity activity = open(101);
        // Stock is lowered to 2 only after the screen has loaded, so the screen still accepts 3
        // and the refusal comes from the server.
        server.store.goods(101).put("quantity", 2);
        ((EditText) activity.findViewById(R.id.et_num_in)).setText("3");
        activity.findViewById(R.id.gdel_ok).performClick();
        idleUntil(() -> "库存仅剩2盒".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("库存仅剩2盒", ShadowToast.getTextOfLatestToast());
        // After the refusal, the cart badge stays GONE and the store has no cart line for 101.
        assertEquals(View.GONE, activity.findViewById(R.id.gdel_ok_num).getVisibility());
        assertNull(server.store.cartLine(server.store.findUser("demo"), 101, 1));
    }

    @Test
    public void shareOnGoodsWithoutPicturesDoesNothing() throws Exception {
        // An empty picture list is set before opening. The share click must then leave the screen
        // running.
        server.store.goods(101).put("list", new JSONArray());
        GoodsDetailActivity activity = open(101);
        assertEquals("阿莫西林胶囊", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        activity.findViewById(R.id.iv_btn_fx).performClick();
        assertFalse(activity.isFinishing());
    }
}
