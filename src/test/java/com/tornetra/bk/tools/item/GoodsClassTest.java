/*
 * Drives the goods list against the fake server held in server. It opens the list from a plain
 * host activity with the search word "胶囊", waits until both rows are bound, then uses each row's
 * "+" button. The first path runs from the popup to the server's cart line and then to the row's
 * count label. The second reads the arrival-notice record the server stored on the user. List
 * loading, cart updates and dialogs complete on later looper turns, so each check that depends on
 * them is preceded by idleUntil.
 */
package com.tornetra.bk.tools.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tornetra.bk.R;
import com.tornetra.bk.SignedInCase;
import com.tornetra.bk.bean.common.GoodsWords;
import com.tornetra.bk.main.page_home.goods_list.GoodsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J7: "+" on a list row adds through the quantity popup (its limit applied); on a sold-out row it asks for an arrival notice. */
@RunWith(RobolectricTestRunner.class)
public class GoodsClassTest extends SignedInCase {

    @Test
    public void plusAddsThroughThePopupAndASoldOutRowAsksForAnArrivalNotice() throws Exception {
        // Goods 101 gets a maximum of 5 in the server data before the list loads, so the 9 typed
        // later must be cut to 5.
        server.store.goods(101).put("maximum", 5);
        GoodsWords words = new GoodsWords();
        words.keyWords = "胶囊";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GoodsListActivity.start(host, "胶囊", words);
        GoodsListActivity activity = next(host, GoodsListActivity.class);
        View list = activity.findViewById(R.id.goods_list_view);
        idleUntil(() -> row(list, "阿莫西林胶囊") != null && row(list, "罗红霉素胶囊") != null);

        row(list, "阿莫西林胶囊").findViewById(R.id.regm_add).performClick();
        Dialog pop = ShadowDialog.getLatestDialog();
        assertTrue(pop instanceof GoodsAddPop);
        assertEquals("阿莫西林胶囊", ((TextView) pop.findViewById(R.id.adp_name)).getText().toString());
        ((EditText) pop.findViewById(R.id.adp_num)).setText("9");
        pop.findViewById(R.id.adp_ok).performClick();
        idleUntil(() -> !pop.isShowing());
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        JSONObject user = server.store.findUser("demo");
        assertEquals("the limit of 5 applies", 5, server.store.cartLine(user, 101, 1).getIntValue("number"));
        // The row's count label refreshes on a later turn, so the test waits for "x5" before
        // asserting it.
        idleUntil(() -> "x5".equals(((TextView) row(list, "阿莫西林胶囊").findViewById(R.id.view_gadd_num)).getText().toString()));
        assertEquals("x5", ((TextView) row(list, "阿莫西林胶囊").findViewById(R.id.view_gadd_num)).getText().toString());

        View soldOut = row(list, "罗红霉素胶囊").findViewById(R.id.regm_add);
        // The sold-out row's button must have view_gadd_ly2 visible before it is tapped.
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.view_gadd_ly2).getVisibility());
        soldOut.performClick();
        // pop is the earlier quantity popup, so any newer latest dialog is the reply to the
        // arrival-notice request.
        idleUntil(() -> ShadowDialog.getLatestDialog() != pop);
        assertEquals("已成功添加到货通知！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.xx_popup_msg)).getText().toString());
        // The notice is stored on the user for goods 103 and left unconfirmed.
        assertEquals("103", user.getJSONArray("arrive").getJSONObject(0).getString("goodsId"));
        assertFalse(user.getJSONArray("arrive").getJSONObject(0).getBooleanValue("confirmed"));
    }
}
