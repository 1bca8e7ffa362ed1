/*
 * Runs the cart tab inside the main screen, and the standalone cart screen, against a signed-in
 * user whose cart gains an unticked line of goods 101. The first test waits out the home popups,
 * reads the coupon banner, claims one coupon, and ticks and retypes lines. It then declines the
 * unclaimed-coupon prompt and checks what order confirmation receives and shows. The second test
 * checks that a plus tap still reaches the server when the page is destroyed straight after it.
 */
package com.tornetra.bk.main.page_cart.new_cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tornetra.bk.R;
import com.tornetra.bk.SignedInCase;
import com.tornetra.bk.dialog.CouponReceiveDialog;
import com.tornetra.bk.main.MainActivity;
import com.tornetra.bk.main.page_home.home.pop.HomeAdvertisementPop;
import com.tornetra.bk.main.page_home.home.pop.HomeHongBaoPop;
import com.tornetra.bk.module.place.OrderSureActivity;
import com.tornetra.bk.ui.activits.CartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

/** J8: the cart tab shows the server's cart, a tick or a typed quantity changes the total and the server's texts, and 结算 opens order confirmation with the ticked lines. */
@RunWith(RobolectricTestRunner.class)
public class NewCartFragmentTest extends SignedInCase {

    @Test
    public void tickedLinesGoToOrderConfirmation() throws Exception {
        JSONObject user = server.store.findUser("demo");
        // Goods 101 is added with 3 units and left unticked, beside the lines the cart already
        // holds; the totals asserted below depend on both.
        server.store.arr(user, "cart").add(ShopServer.obj("goodsId", 101, "type", 1, "number", 3, "selection", 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home tab's red-packet and advert popups open as the app starts, before the cart's own dialogs.
        idleUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof HomeHongBaoPop)
                && ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof HomeAdvertisementPop));
        activity.findViewById(R.id.view_bottombar_cart).performClick();
        // Tag 3 is the cart tab; its rows and coupon strip load later, so the test waits for both
        // named rows and a visible ll_coupon.
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("3") != null);
        View tab = activity.getSupportFragmentManager().findFragmentByTag("3").getView();
        idleUntil(() -> row(tab, "阿莫西林胶囊") != null && row(tab, "感冒灵颗粒") != null && tab.findViewById(R.id.ll_coupon).isShown());
        TextView total = ((View) tab.findViewById(R.id.check_all).getParent()).findViewById(R.id.tv_price);
        assertEquals("19.6", total.getText().toString());
        TextView banner = tab.findViewById(R.id.tv_coupon_info);
        assertEquals("有2张优惠券可领取：满100减10、满300减30", banner.getText().toString());

        // 满100减10 claimed in the banner's dialog: the banner and the checkout prompt below name only 满300减30.
        tab.findViewById(R.id.tv_btn_get).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CouponReceiveDialog
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.coupon_receive_name, "满100减10") != null);
        View claim = (View) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.coupon_receive_name, "满100减10").getParent();
        claim.findViewById(R.id.coupon_receive_get).performClick();
        idleUntil(() -> texts(claim).contains("已领取"));
        ShadowDialog.getLatestDialog().findViewById(R.id.coupon_receive_close).performClick();
        idleUntil(() -> banner.getText().toString().equals("有1张优惠券可领取：满300减30"));
        assertEquals("有1张优惠券可领取：满300减30", banner.getText().toString());

        // Ticking 101 adds 3 × 12.5 = 37.5 at once, giving 19.6 + 37.5 = 57.1, before the server
        // stores selection 1.
        row(tab, "阿莫西林胶囊").findViewById(R.id.check_0).performClick();
        assertEquals("57.1", total.getText().toString());
        idleUntil(() -> server.store.cartLine(user, 101, 1).getIntValue("selection") == 1);

        // A typed quantity: the 满赠 text, the rows' coupon state and the after-coupon total (满100减10) come from the server again.
        row(tab, "感冒灵颗粒").findViewById(R.id.et_num_in).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.num_input_edit)).setText("20");
        ShadowDialog.getLatestDialog().findViewById(R.id.num_input_ok).performClick();
        idleUntil(() -> texts(tab).contains("再买14.00元可获赠品") && texts(tab).contains("到手价：¥8.88"));
        // The total and the after-coupon total are joined in one string, so a failure shows both.
        assertEquals("223.5 213.42", total.getText() + " " + ((TextView) tab.findViewById(R.id.tv_couprice)).getText());
        assertFalse(texts(tab).contains("不可用券"));

        // Checkout first asks about the unclaimed coupon; its negative button goes straight on to
        // order confirmation.
        tab.findViewById(R.id.tv_btn_submit).performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("您还有1张优惠券未领取（满300减30），是否先领取再结算？", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        OrderSureActivity sure = next(activity, OrderSureActivity.class);
        // The choiceGoods extra is parsed and serialized again, and must name both ticked goods,
        // 104 and 101, and the 3 units of 101.
        String chosen = JSON.parseArray(sure.getIntent().getStringExtra("choiceGoods")).toJSONString();
        assertTrue(chosen, chosen.contains("\"goodsId\":104") && chosen.contains("\"goodsId\":101") && chosen.contains("\"number\":3"));
        TextView pay = sure.findViewById(R.id.tv_pay_sum);
        idleUntil(() -> pay.getText().length() > 0);
        String shown = texts(sure);
        // Both lines must appear on the confirmation screen with spec, unit price and quantity,
        // and the amount to pay must read 213.5.
        assertTrue(shown, shown.contains("感冒灵颗粒\n规格：10g*9袋\n¥9.3\nX20盒\n阿莫西林胶囊\n规格：0.25g*24粒\n¥12.5\nX3盒"));
        assertEquals("¥213.5", pay.getText().toString());
    }

    @Test
    public void aPlusTappedJustBeforeLeavingStillReachesTheServer() throws Exception {
        JSONObject user = server.store.findUser("demo");
        server.store.arr(user, "cart").add(ShopServer.obj("goodsId", 101, "type", 1, "number", 3, "selection", 0));
        // The controller is kept so the lifecycle can be driven through destroy right after the
        // tap.
        ActivityController<CartActivity> cart = Robolectric.buildActivity(CartActivity.class).setup();
        View page = cart.get().findViewById(R.id.cart_fragment);
        idleUntil(() -> row(page, "阿莫西林胶囊") != null);
        // 3 → 4, and the page is left before the quantity is sent.
        row(page, "阿莫西林胶囊").findViewById(R.id.iv_btn_add).performClick();
        // The page is torn down before the looper runs, so the server holds 4 only if the pending
        // quantity change is still sent after destroy.
        cart.pause().stop().destroy();
        idleUntil(() -> server.store.cartLine(user, 101, 1).getIntValue("number") == 4);
        assertEquals(4, server.store.cartLine(user, 101, 1).getIntValue("number"));
    }
}
