/*
 * Buys from the flash-sale and discount screens and follows the goods into the cart and into the
 * totals the server computes at settlement. Both tests start from a cart that already holds 感冒灵颗粒
 * × 2 at 9.8. They check each total twice: from the cart's price label and from the submit API's
 * moneyDetail. The flash-sale test also places the order and buys it again, to see the flash goods
 * come back as an ordinary cart line.
 */
package com.tornetra.bk.module.activits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tornetra.bk.R;
import com.tornetra.bk.SignedInCase;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.main.page_cart.new_cart.CartListTool;
import com.tornetra.bk.ui.activits.CartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J17: 秒杀专区 and 优惠专区: what is bought there keeps its flash or discount price in the cart and at settlement. */
@RunWith(RobolectricTestRunner.class)
public class SeckillActivityTest extends SignedInCase {

    @Test
    public void buyingAFlashSaleGoodsPutsItInTheCartAndLowersItsStock() throws Exception {
        SeckillActivity activity = Robolectric.buildActivity(SeckillActivity.class).setup().get();
        idleUntil(() -> row(activity.getWindow().getDecorView(), "阿司匹林肠溶片") != null);
        View row = row(activity.getWindow().getDecorView(), "阿司匹林肠溶片");
        // The row text is passed as the assertion message, so a failure prints what the row
        // actually showed.
        assertTrue(texts(row), texts(row).contains("¥11.80") && texts(row).contains("剩余5件"));
        assertTrue("the home block's goods", texts(row(activity.getWindow().getDecorView(), "复方氨酚烷胺片")).contains("¥5.90"));

        row.findViewById(R.id.rsg_buy).performClick();
        // Buying lowers the remaining stock from 5 to 4. Waiting for the redrawn row tells the
        // test that the purchase round trip has finished.
        idleUntil(() -> texts(row(activity.getWindow().getDecorView(), "阿司匹林肠溶片")).contains("剩余4件"));

        assertEquals("抢购成功，已加入购物车", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(row(activity.getWindow().getDecorView(), "阿司匹林肠溶片")).contains("剩余4件"));
        // A basket count of 3 is the 2 boxes already in the cart plus the 1 flash item just
        // bought.
        assertEquals("3", call(CommonApi.buildGetBasketCount()).getContent());
        // The cart and settlement charge the flash price (感冒灵颗粒 2 × 9.8 + 11.8).
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        idleUntil(() -> row(cart.getWindow().getDecorView(), "阿司匹林肠溶片") != null);
        // The total is the tv_price beside check_all, found through check_all's parent: 2 × 9.8 +
        // 11.8 = 19.6 + 11.8 = 31.4.
        assertEquals("31.4", ((TextView) ((View) cart.findViewById(R.id.check_all).getParent()).findViewById(R.id.tv_price)).getText().toString());
        // The server's settlement total for the checked lines must equal the cart label. The delta
        // of 0 allows no rounding difference.
        assertEquals(31.4, ((JSONObject) call(CommonApi.buildSubmitApi(CartListTool.getOkList(), 1)).getContent()).getJSONObject("moneyDetail").getDoubleValue("totalAmount"), 0);
        // Bought again from the order, the flash goods are a regular line.
        String number = ((JSONObject) call(CommonApi.buildPlaceApi(CartListTool.getOkList(), -1, 1, "", "")).getContent()).getString("orderNumber");
        call(CommonApi.buildOrderBuyApi(number));
        // After the order is bought again, a cart line for goods 106 with third argument 1 must
        // exist. This is the same lookup the goods-detail test uses for a plainly added line.
        assertTrue(server.store.cartLine(server.store.findUser("demo"), 106, 1) != null);
    }

    @Test
    public void discountedGoodsKeepTheirPriceInTheCart() throws Exception {
        DiscountActivity activity = Robolectric.buildActivity(DiscountActivity.class).setup().get();
        View list = activity.findViewById(R.id.activits_goods_view);
        idleUntil(() -> row(list, "血糖试纸") != null);
        // The list text serves as the failure message. The discount prices 7.12 and 31.5 are read
        // before anything is added.
        assertTrue(texts(list), texts(row(list, "罗红霉素胶囊")).contains("7.12") && texts(row(list, "血糖试纸")).contains("31.5"));

        row(list, "血糖试纸").findViewById(R.id.regm_add).performClick();
        // The add button opens a quantity dialog, which is taken as the latest dialog right after
        // the click.
        Dialog pop = ShadowDialog.getLatestDialog();
        ((EditText) pop.findViewById(R.id.adp_num)).setText("2");
        pop.findViewById(R.id.adp_ok).performClick();
        // The test waits for the dialog to close before it opens the cart.
        idleUntil(() -> !pop.isShowing());

        // 感冒灵颗粒 2 × 9.8 was in the cart already; 血糖试纸 2 × 31.5 (7折 of 45).
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        idleUntil(() -> row(cart.getWindow().getDecorView(), "血糖试纸") != null);
        // 2 × 9.8 + 2 × 31.5 = 19.6 + 63 = 82.6, expected both on the label and in the server's
        // totalAmount.
        assertEquals("82.6", ((TextView) ((View) cart.findViewById(R.id.check_all).getParent()).findViewById(R.id.tv_price)).getText().toString());
        assertEquals(82.6, ((JSONObject) call(CommonApi.buildSubmitApi(CartListTool.getOkList(), 1)).getContent()).getJSONObject("moneyDetail").getDoubleValue("totalAmount"), 0);
    }
}
