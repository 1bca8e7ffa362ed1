package com.tornetra.bk.module.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.common.PlaceOrder;
import com.tornetra.bk.main.page_afront.LoginActivity;
import com.tornetra.bk.main.page_cart.bean.ChoiceGoods;
import com.tornetra.bk.module.pay.pop.HomePlacePop;
import com.tornetra.bk.module.wheel.WheelActivity;
import com.tornetra.bk.tools.BankTools;
import com.tornetra.bk.ui.activits.PayFinishActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/** J10: the placed order and the pay-finished screens show the order and offer the draw popup, which opens the wheel. */
@RunWith(RobolectricTestRunner.class)
public class OrderPlaceActivityTest {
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

    /** As the confirm screen's submit: place the order from the cart line, online payment. */
    private PlaceOrder placeOrder() throws InterruptedException {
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
        return order[0];
    }

    private static Dialog drawPopup(Dialog before) throws InterruptedException {
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof HomePlacePop && ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsThePlacedOrderAndTheDrawPopupOpensTheWheel() throws Exception {
        PlaceOrder order = placeOrder();
        OrderPlaceActivity.start(login, order);
        OrderPlaceActivity placed = Robolectric.buildActivity(OrderPlaceActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        assertEquals("提交成功", ((TextView) placed.findViewById(R.id.tv_title_center)).getText().toString());
        assertEquals(order.getOrderNumber(), ((TextView) placed.findViewById(R.id.tv_order_code_1)).getText().toString());
        assertEquals(BankTools.showRmbMoney(order.getPayableAmount()), ((TextView) placed.findViewById(R.id.tv_price_1)).getText().toString());
        assertEquals(View.VISIBLE, placed.findViewById(R.id.tv_pay_1).getVisibility());

        Dialog popup = drawPopup(null);
        popup.findViewById(R.id.pop_adv_img).performClick();
        Intent wheel = shadowOf(placed).getNextStartedActivity();
        assertEquals(WheelActivity.class.getName(), wheel.getComponent().getClassName());
        assertTrue(!popup.isShowing());

        PayFinishActivity.start(login, 1, order.getId(), order.getOrderNumber());
        PayFinishActivity finished = Robolectric.buildActivity(PayFinishActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        assertEquals("支付成功", ((TextView) finished.findViewById(R.id.tv_title_center)).getText().toString());
        drawPopup(popup);
    }
}
