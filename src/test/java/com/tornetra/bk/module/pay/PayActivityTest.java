/*
 * Exercises paying for an order. From the placed-order screen, the pay choice dialog lists the
 * server's channels, and picking one starts PayActivity with a type and the order number.
 * PayActivity closes with a toast when the server refuses, answers with no URL, or the type is not
 * handled. Each test reroutes the server fake with server.route, either to capture a request or to
 * return a chosen reply. payWith starts PayActivity from a bare host with fixed arguments, so
 * single types can be tried without placing an order.
 */
package com.tornetra.bk.module.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornetra.bk.R;
import com.tornetra.bk.SignedInCase;
import com.tornetra.bk.bean.common.PlaceOrder;
import com.tornetra.bk.dialog.PayChoiceDialog;
import com.tornetra.bk.module.place.OrderPlaceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** J11: "pay" lists the server's channels; Alipay answers unpaid, so the pay screen closes and the order stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest extends SignedInCase {

    @Test
    public void alipayAnswersUnpaidSoTheScreenClosesAndTheOrderStaysUnpaid() throws Exception {
        placeOrder(101, 2);
        // Index 0 of the user's stored orders is the one just placed. It is converted to the
        // PlaceOrder bean that OrderPlaceActivity.start takes.
        PlaceOrder order = server.store.findUser("demo").getJSONArray("orders").getJSONObject(0).toJavaObject(PlaceOrder.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OrderPlaceActivity.start(host, order);
        OrderPlaceActivity placed = next(host, OrderPlaceActivity.class);

        placed.findViewById(R.id.tv_pay_1).performClick();
        // The order's draw popup may open over the channels once its picture loads.
        idleUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof PayChoiceDialog));
        // The channel dialog is searched for among all shown dialogs, because the draw popup may
        // be the latest dialog instead.
        ViewGroup channels = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PayChoiceDialog).findFirst().get().findViewById(R.id.pay_choice_lyout);
        // Three channel rows are expected, in this order.
        assertEquals("微信支付\n支付宝支付\n银行转账\n", texts(channels));
        // The expected row height is 50dp in pixels, rounded: at density 1.5 that is 75.
        assertEquals("rows keep their 50dp", Math.round(50 * placed.getResources().getDisplayMetrics().density), channels.getChildAt(0).getLayoutParams().height);
        // Child 1 is the second row, 支付宝支付, and the next assertion expects it to start PayActivity
        // with type 2.
        channels.getChildAt(1).performClick();
        // Peeking leaves the started intent in place for the next step to use.
        Intent intent = shadowOf(placed).peekNextStartedActivity();
        assertEquals(2, intent.getIntExtra("type", -1));
        assertEquals(order.getOrderNumber(), intent.getStringExtra("orderNumber"));

        PayActivity pay = next(placed, PayActivity.class);
        // PayActivity finishes by itself once the pay answer is handled, so the looper is idled
        // until it does.
        idleUntil(pay::isFinishing);
        assertTrue(pay.isFinishing());
        assertEquals("支付已被取消", ShadowToast.getTextOfLatestToast());
        // A null next started activity shows that the cancelled payment opened no further screen.
        assertNull("no pay-finished screen", shadowOf(pay).getNextStartedActivity());
        // The stored order's status stays at 1, the value this assertion labels unpaid.
        assertEquals("unpaid", 1, server.store.findUser("demo").getJSONArray("orders").getJSONObject(0).getIntValue("status"));
        // After the cancelled payment, tv_pay_1 stays visible and tv_payf_1 stays gone on the
        // placed screen.
        assertEquals(View.GONE, placed.findViewById(R.id.tv_payf_1).getVisibility());
        assertEquals(View.VISIBLE, placed.findViewById(R.id.tv_pay_1).getVisibility());
    }

    @Test
    public void fuiouAlipayAsksForItsOwnChannel() throws Exception {
        // A one-slot array lets the route lambda record the type the request carried.
        String[] sent = {null};
        server.route("/api/pay/fuYouAppPay", req -> {
            sent[0] = req.str("type");
            // Failing the call with 400 ends the payment, so the test only waits for the screen to
            // finish before checking the captured type.
            throw new ShopServer.Fail(400, "订单无需支付");
        });
        PayActivity pay = payWith(24);
        idleUntil(pay::isFinishing);
        // The type reaches the server as the decimal string of the number passed to payWith.
        assertEquals("24", sent[0]);
    }

    @Test
    public void anUnlistedTypeClosesTheScreen() {
        // Type 3 makes the screen finish during setup with the 支付失败 toast, so no idling is needed.
        assertTrue(payWith(3).isFinishing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPaymentUrlReachesAlipayWhole() throws Exception {
        // The URL carries its own query, so the check below shows it reaches the started intent
        // with its query intact.
        String url = "https://pay.payment.example/cashier?order=P1&sign=ab";
        server.route("/api/pay/payOrder", req -> url);
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "pay.alipay.example";
        alipay.activityInfo.name = "Scan";
        // An activity is registered for the alipays scheme so that the package manager can resolve
        // an intent for it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
        PayActivity pay = payWith(12);
        idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // The payment URL must come back as the qrcode query parameter of the started intent's
        // data.
        assertEquals(url, shadowOf(pay).getNextStartedActivity().getData().getQueryParameter("qrcode"));
    }

    @Test
    public void aPaymentReplyWithoutAUrlFails() throws Exception {
        server.route("/api/pay/payOrder", req -> null);
        server.route("/api/pay/unionpay", req -> null);
        server.route("/api/pay/AppZfbInvestmentPromotionPayment", req -> null);
        // All three routes answer null. Each of types 12, 7 and 5 must still end with the screen
        // finishing and the 支付失败 toast.
        for (int type : new int[]{12, 7, 5}) {
            // The toast is reset so that each pass checks its own toast rather than one left over
            // from the previous type.
            ShadowToast.reset();
            PayActivity pay = payWith(type);
            idleUntil(pay::isFinishing);
            assertTrue("type " + type, pay.isFinishing());
            assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        }
    }

    private static PayActivity payWith(int type) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the type varies between calls; every other argument stays fixed.
        PayActivity.start(host, 0, "1", "P1", type, 10.0);
        return next(host, PayActivity.class);
    }
}
