/*
 * Walks a cart through the confirm screen to a placed order. Settling the cart opens
 * OrderSureActivity, which shows the address, the pay type and the amount. Submit is first refused
 * until an invoice type is chosen; then the pay type is changed through its dialog, a remark is
 * typed, and submit finishes the screen and starts OrderPlaceActivity. The stored order and stock
 * are read back from the server store to confirm what was sent. tapRow picks dialog rows by their
 * label.
 */
package com.tornetra.bk.module.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tornetra.bk.R;
import com.tornetra.bk.SignedInCase;
import com.tornetra.bk.dialog.PlaceSurePayTypeDialog;
import com.tornetra.bk.ui.activits.CartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J9: settling the cart opens the confirm screen, which shows address and amounts, changes the pay type and submits the order. */
@RunWith(RobolectricTestRunner.class)
public class OrderSureActivityTest extends SignedInCase {

    /**
     * Each child is cast to TextView, so a child of another type throws. With no matching label
     * nothing is clicked, and every row that matches is clicked.
     */
    private static void tapRow(ViewGroup rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text.equals(((TextView) rows.getChildAt(i)).getText().toString())) rows.getChildAt(i).performClick();
        }
    }

    @Test
    public void confirmsAndSubmitsTheOrderWithThePickedPayTypeAndInvoice() throws Exception {
        // Clearing the coupons keeps them out of the amounts checked below.
        server.store.arr("coupons").clear();
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        // The cart loads from the server, so its row is awaited before the settle button is
        // tapped.
        idleUntil(() -> row(cart.getWindow().getDecorView(), "感冒灵颗粒") != null);
        cart.findViewById(R.id.tv_btn_submit).performClick();
        // The confirm screen may start only after a server reply, so the started intent is
        // awaited.
        idleUntil(() -> shadowOf(cart).peekNextStartedActivity() != null);
        OrderSureActivity activity = next(cart, OrderSureActivity.class);
        TextView name = activity.findViewById(R.id.tv_name);
        idleUntil(() -> name.getText().length() > 0);
        assertEquals("张三 13800000001", name.getText().toString());
        assertEquals("在线支付", ((TextView) activity.findViewById(R.id.tv_pay_type)).getText().toString());
        assertEquals("¥29.6", ((TextView) activity.findViewById(R.id.tv_pay_sum)).getText().toString());

        activity.findViewById(R.id.tv_sure_submit).performClick();
        // With no invoice type chosen, submit stops at this toast.
        assertEquals("请选择发票类型", ShadowToast.getTextOfLatestToast());
        // Pending main-thread work from the refused submit runs before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_invoice).performClick();
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.down_list_lyout), "普通发票");
        assertEquals("普通发票", ((TextView) activity.findViewById(R.id.tv_invoice)).getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_pay_type).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PlaceSurePayTypeDialog);
        View payRow = ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.pay_type_lyout)).getChildAt(0);
        // The expected row height is 50dp times the display density, rounded, so rows keep their
        // declared height inside the dialog.
        assertEquals("rows keep their 50dp", Math.round(50 * activity.getResources().getDisplayMetrics().density), payRow.getLayoutParams().height);
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.pay_type_lyout), "货到付款");
        TextView payType = activity.findViewById(R.id.tv_pay_type);
        // The pay type label changes only after the dialog's choice is handled, so it is awaited.
        idleUntil(() -> "货到付款".equals(payType.getText().toString()));
        assertEquals("货到付款", payType.getText().toString());

        ((EditText) activity.findViewById(R.id.et_remark)).setText("请下午送货");
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_sure_submit).performClick();
        // A successful submit finishes the confirm screen and starts OrderPlaceActivity from it.
        idleUntil(activity::isFinishing);
        OrderPlaceActivity placed = next(activity, OrderPlaceActivity.class);
        JSONObject user = server.store.findUser("demo");
        JSONObject order = user.getJSONArray("orders").getJSONObject(0);
        assertEquals(order.getString("orderNumber"), ((TextView) placed.findViewById(R.id.tv_order_code_1)).getText().toString());
        // The stored paymentMethod and invoice hold the values the 货到付款 and 普通发票 choices produce.
        assertEquals(3, order.getIntValue("paymentMethod"));
        assertEquals("请下午送货", order.getString("remark"));
        assertEquals(1, order.getIntValue("invoice"));
        // cartLine gives null once the ordered line has left the user's cart.
        assertNull("the ordered line left the cart", server.store.cartLine(user, 104, 1));
        assertEquals(1198, server.store.goods(104).getIntValue("quantity"));
    }
}
