/*
 * Checks the placed-order screen and the pay-finished screen, both started from a bare host
 * activity. The placed screen must show its title, the order number, the price and the pay button,
 * and must open a draw popup. Tapping the popup's picture closes it and leads to WheelActivity.
 * drawPopup waits for a showing HomePlacePop that is not the one passed in, so the same helper can
 * confirm that the pay-finished screen opens a popup of its own.
 */
package com.tornetra.bk.module.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.tornetra.bk.R;
import com.tornetra.bk.SignedInCase;
import com.tornetra.bk.bean.common.PlaceOrder;
import com.tornetra.bk.module.pay.pop.HomePlacePop;
import com.tornetra.bk.module.wheel.WheelActivity;
import com.tornetra.bk.ui.activits.PayFinishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J10: the placed order and the pay-finished screens show the order and offer the draw popup, which opens the wheel. */
@RunWith(RobolectricTestRunner.class)
public class OrderPlaceActivityTest extends SignedInCase {

    /**
     * before is the popup already seen, or null on the first call. The identity check stops an
     * earlier popup from satisfying the wait.
     */
    private static Dialog drawPopup(Dialog before) throws InterruptedException {
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof HomePlacePop && ShadowDialog.getLatestDialog() != before);
        assertTrue(ShadowDialog.getLatestDialog() instanceof HomePlacePop && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsThePlacedOrderAndTheDrawPopupOpensTheWheel() throws Exception {
        placeOrder(101, 2);
        PlaceOrder order = server.store.findUser("demo").getJSONArray("orders").getJSONObject(0).toJavaObject(PlaceOrder.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OrderPlaceActivity.start(host, order);
        OrderPlaceActivity placed = next(host, OrderPlaceActivity.class);
        assertEquals("提交成功", ((TextView) placed.findViewById(R.id.tv_title_center)).getText().toString());
        assertEquals(order.getOrderNumber(), ((TextView) placed.findViewById(R.id.tv_order_code_1)).getText().toString());
        assertEquals("¥35", ((TextView) placed.findViewById(R.id.tv_price_1)).getText().toString());
        assertEquals(View.VISIBLE, placed.findViewById(R.id.tv_pay_1).getVisibility());

        // No tap is needed here, because the popup opens by itself after the placed screen is set
        // up.
        Dialog popup = drawPopup(null);
        popup.findViewById(R.id.pop_adv_img).performClick();
        // The picture tap dismisses the popup as well as opening the wheel.
        assertFalse(popup.isShowing());
        // The wheel is expected as the next screen started from the placed screen.
        next(placed, WheelActivity.class);

        // The pay-finished screen is started from the same host with the placed order's id and
        // number.
        PayFinishActivity.start(host, 1, order.getId(), order.getOrderNumber());
        PayFinishActivity finished = next(host, PayFinishActivity.class);
        assertEquals("支付成功", ((TextView) finished.findViewById(R.id.tv_title_center)).getText().toString());
        // Passing the first popup forces the wait to find a new HomePlacePop, raised by the
        // pay-finished screen.
        drawPopup(popup);
    }
}
