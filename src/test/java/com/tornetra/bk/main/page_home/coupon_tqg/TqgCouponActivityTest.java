/*
 * Covers buying a red packet in advance and buying a coupon, for a signed-in user. Each purchase
 * opens a payment choice. The tests then mark the stored order paid in the server data and call
 * the pay-status API, and check that only after this is the red packet or coupon credited. Two
 * more tests cover an offer already bought elsewhere and a validity end day sent without a time.
 */
package com.tornetra.bk.main.page_home.coupon_tqg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.tornetra.bk.R;
import com.tornetra.bk.SignedInCase;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.dialog.PayChoiceDialog;
import com.tornetra.bk.module.coupon.CouponActivity;
import com.tornetra.bk.module.pay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J17: buying a red packet in advance, or a coupon in 领券中心, opens payment for its order; what is bought reaches the user only once paid. */
@RunWith(RobolectricTestRunner.class)
public class TqgCouponActivityTest extends SignedInCase {

    @Test
    public void showsTheOfferAndBuyingOpensPayment() throws Exception {
        TqgCouponActivity activity = Robolectric.buildActivity(TqgCouponActivity.class).setup().get();
        idleUntil(() -> texts(activity).contains("618采购红包"));
        String shown = texts(activity);
        assertTrue(shown.contains("提前购：") && shown.contains("80"));
        assertTrue(shown.contains("有效期：2025-06-01至2030-06-18"));

        // Buying opens the payment choice dialog, which must show the same price as the offer.
        activity.findViewById(R.id.tqg_hb_ok).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof PayChoiceDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("80"));

        // The user's first order is taken as the one just created; setting status 2 and calling
        // the pay-status API with its id and number is what credits the red packet.
        JSONObject user = server.store.findUser("demo"), order = user.getJSONArray("orders").getJSONObject(0);
        order.put("status", 2);
        assertEquals(true, call(CommonApi.buildPayStatusApi(order.getString("id"), order.getString("orderNumber"), 4)).getContent());
        assertEquals("the red packet credited once paid", "150.00", user.getJSONObject("assets").getString("hongbao"));
    }

    @Test
    public void buyingAnOfferBoughtMeanwhileKeepsTheScreen() throws Exception {
        TqgCouponActivity activity = Robolectric.buildActivity(TqgCouponActivity.class).setup().get();
        idleUntil(() -> texts(activity).contains("618采购红包"));
        // Bought meanwhile on another phone: the order request answers an error code without content.
        server.store.arr(server.store.findUser("demo"), "orders").add(new JSONObject().fluentPut("category", 3).fluentPut("status", 2));
        activity.findViewById(R.id.tqg_hb_ok).performClick();
        // Once loading ends, the screen must stay open with the offer still shown.
        idleUntil(() -> activity.findViewById(R.id.base_loading).getVisibility() == View.GONE);
        assertTrue(texts(activity).contains("618采购红包") && !activity.isFinishing());
    }

    @Test
    public void aValidityDaySentWithoutTimeIsShownAsSent() throws Exception {
        // The end day is stored without a time part, and the validity line must show it as stored.
        server.store.data.getJSONObject("hongbaoSale").put("hongbao_end_time", "2030-06-18");
        TqgCouponActivity activity = Robolectric.buildActivity(TqgCouponActivity.class).setup().get();
        idleUntil(() -> texts(activity).contains("618采购红包"));
        assertTrue(texts(activity).contains("有效期：2025-06-01至2030-06-18"));
    }

    @Test
    public void aBoughtCouponIsPayableAndReachesTheUserOncePaid() throws Exception {
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        idleUntil(() -> texts(activity).contains("5.00元购买"));
        find(activity.getWindow().getDecorView(), R.id.rcb_buy, "5.00元购买").performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof PayChoiceDialog);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.pay_choice_lyout)).getChildAt(1).performClick();
        PayActivity pay = next(activity, PayActivity.class);
        idleUntil(pay::isFinishing);
        assertEquals("the order is found and stays unpaid", "支付已被取消", ShadowToast.getTextOfLatestToast());
        JSONObject user = server.store.findUser("demo"), order = user.getJSONArray("orders").getJSONObject(0);
        assertTrue(texts(activity).contains("5.00元购买") && server.store.arr(user, "coupons").isEmpty());

        // Marking the order paid credits coupon 21 and lowers the offer's stock to 99.
        order.put("status", 2);
        assertEquals(true, call(CommonApi.buildPayStatusApi(order.getString("id"), order.getString("orderNumber"), 4)).getContent());
        assertEquals(21, server.store.arr(user, "coupons").getJSONObject(0).getIntValue("id"));
        assertEquals(99, server.store.data.getJSONObject("sales").getJSONArray("purchaseCoupons").getJSONObject(0).getIntValue("stock"));
        // A fresh coupon screen must then show the coupon as already bought.
        CouponActivity again = Robolectric.buildActivity(CouponActivity.class).setup().get();
        idleUntil(() -> texts(again).contains("已购买"));
        assertTrue(texts(again).contains("已购买"));
    }
}
