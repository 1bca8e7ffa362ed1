package com.tornetra.bk.main.page_home.coupon_tqg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.tornetra.bk.R;
import com.tornetra.bk.SignedInCase;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.dialog.PayChoiceDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J17: buying a red packet in advance opens the payment choice for its order. */
@RunWith(RobolectricTestRunner.class)
public class TqgCouponActivityTest extends SignedInCase {

    @Test
    public void showsTheOfferAndBuyingOpensPayment() throws Exception {
        TqgCouponActivity activity = Robolectric.buildActivity(TqgCouponActivity.class).setup().get();
        idleUntil(() -> texts(activity).contains("618采购红包"));
        String shown = texts(activity);
        assertTrue(shown.contains("提前购：") && shown.contains("80"));
        assertTrue(shown.contains("有效期：2025-06-01至2030-06-18"));

        activity.findViewById(R.id.tqg_hb_ok).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof PayChoiceDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("80"));

        JSONObject user = server.store.findUser("demo"), order = user.getJSONArray("orders").getJSONObject(0);
        order.put("status", 2);
        assertEquals(true, call(CommonApi.buildPayStatusApi(order.getString("id"), order.getString("orderNumber"), 4)).getContent());
        assertEquals("the red packet credited once paid", "150.00", user.getJSONObject("assets").getString("hongbao"));
    }
}
