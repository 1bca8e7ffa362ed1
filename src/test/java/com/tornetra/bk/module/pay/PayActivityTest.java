package com.tornetra.bk.module.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.common.PlaceOrder;
import com.tornetra.bk.dialog.PayChoiceDialog;
import com.tornetra.bk.main.page_afront.LoginActivity;
import com.tornetra.bk.main.page_cart.bean.ChoiceGoods;
import com.tornetra.bk.module.place.OrderPlaceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/** J11: "pay" lists the server's channels; Alipay answers unpaid, so the pay screen closes and the order stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    private ShopServer server;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.start(0);
        System.setProperty("bk.server.url", server.url());
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_name)).setText("demo");
        ((EditText) login.findViewById(R.id.login_pass)).setText("123456");
        login.findViewById(R.id.login_ok).performClick();
        idleUntil(login::isFinishing);
    }

    @After
    public void tearDown() {
        System.clearProperty("bk.server.url");
        server.stop();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 80 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void alipayAnswersUnpaidSoTheScreenClosesAndTheOrderStaysUnpaid() throws Exception {
        ChoiceGoods line = new ChoiceGoods();
        line.goodsId = 104;
        line.type = 1;
        line.number = 2;
        PlaceOrder[] order = {null};
        CommonApi.buildPlaceApi(Collections.singletonList(line), 1, 1, "", "").submit(new RequestBack<ResponseData<PlaceOrder>>() {
            @Override public void onStart() { }
            @Override public void onSuccess(ResponseData<PlaceOrder> response) { order[0] = response.getContent(); }
            @Override public void onFailed(ERR err) { }
        });
        idleUntil(() -> order[0] != null);
        OrderPlaceActivity.start(login, order[0]);
        OrderPlaceActivity placed = Robolectric.buildActivity(OrderPlaceActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();

        placed.findViewById(R.id.tv_pay_1).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof PayChoiceDialog);
        ViewGroup channels = ShadowDialog.getLatestDialog().findViewById(R.id.pay_choice_lyout);
        assertEquals(3, channels.getChildCount());
        for (int i = 0; i < channels.getChildCount(); i++) {
            if ("支付宝支付".equals(((TextView) channels.getChildAt(i)).getText().toString())) channels.getChildAt(i).performClick();
        }
        Intent intent = shadowOf(placed).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("type", -1));
        assertEquals(order[0].getOrderNumber(), intent.getStringExtra("orderNumber"));

        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        idleUntil(pay::isFinishing);
        assertEquals("支付已被取消", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals(1, server.store.findUser("demo").getJSONArray("orders").getJSONObject(0).getIntValue("status"));
        assertEquals(View.GONE, placed.findViewById(R.id.tv_payf_1).getVisibility());
        assertEquals(View.VISIBLE, placed.findViewById(R.id.tv_pay_1).getVisibility());
    }
}
