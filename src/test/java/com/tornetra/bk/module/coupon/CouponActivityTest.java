package com.tornetra.bk.module.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.tornetra.bk.R;
import com.tornetra.bk.SignedInCase;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.dialog.PayChoiceDialog;
import com.tornetra.bk.module.pay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 领券中心: a coupon bought is paid through the pay routes, and counts as bought, takes stock and reaches the user only once paid. */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest extends SignedInCase {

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

        order.put("status", 2);
        assertEquals(true, call(CommonApi.buildPayStatusApi(order.getString("id"), order.getString("orderNumber"), 4)).getContent());
        assertEquals(21, server.store.arr(user, "coupons").getJSONObject(0).getIntValue("id"));
        assertEquals(99, server.store.data.getJSONObject("targetA").getJSONArray("purchaseCoupons").getJSONObject(0).getIntValue("stock"));
        CouponActivity again = Robolectric.buildActivity(CouponActivity.class).setup().get();
        idleUntil(() -> texts(again).contains("已购买"));
        assertTrue(texts(again).contains("已购买"));
    }
}
