package com.tornetra.bk.module.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.http.call.JSONTools;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.common.PlaceOrder;
import com.tornetra.bk.bean.common.PlaceSureData;
import com.tornetra.bk.dialog.PlaceSurePayTypeDialog;
import com.tornetra.bk.main.page_afront.LoginActivity;
import com.tornetra.bk.main.page_cart.bean.ChoiceGoods;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/** J9: the confirm screen shows address and amounts, changes the pay type and submits the order. */
@RunWith(RobolectricTestRunner.class)
public class OrderSureActivityTest {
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

    private static void tapRow(ViewGroup rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text.equals(((TextView) rows.getChildAt(i)).getText().toString())) rows.getChildAt(i).performClick();
        }
    }

    /** As the cart's settle button: price the chosen lines, then open the confirm screen. */
    private OrderSureActivity openConfirm() throws InterruptedException {
        ChoiceGoods line = new ChoiceGoods();
        line.goodsId = 104;
        line.type = 1;
        line.number = 2;
        List<ChoiceGoods> choices = Collections.singletonList(line);
        PlaceSureData[] data = {null};
        CommonApi.buildSubmitApi(choices, 1).submit(new RequestBack<ResponseData<PlaceSureData>>() {
            @Override public void onStart() { }
            @Override public void onSuccess(ResponseData<PlaceSureData> response) { data[0] = response.getContent(); }
            @Override public void onFailed(ERR err) { }
        });
        idleUntil(() -> data[0] != null);
        data[0].setChoiceGoods(choices);
        OrderSureActivity.start(login, data[0], JSONTools.toJSON(choices));
        return Robolectric.buildActivity(OrderSureActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    @Test
    public void confirmsAndSubmitsTheOrderWithThePickedPayTypeAndInvoice() throws Exception {
        OrderSureActivity activity = openConfirm();
        TextView name = activity.findViewById(R.id.tv_name);
        idleUntil(() -> name.getText().length() > 0);
        assertEquals("张三 13800000001", name.getText().toString());
        assertEquals("在线支付", ((TextView) activity.findViewById(R.id.tv_pay_type)).getText().toString());
        TextView paySum = activity.findViewById(R.id.tv_pay_sum);
        String onlineSum = paySum.getText().toString();

        activity.findViewById(R.id.tv_sure_submit).performClick();
        assertEquals("请选择发票类型", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_invoice).performClick();
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.down_list_lyout), "普通发票");
        assertEquals("普通发票", ((TextView) activity.findViewById(R.id.tv_invoice)).getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_pay_type).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PlaceSurePayTypeDialog);
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.pay_type_lyout), "货到付款");
        idleUntil(() -> "货到付款".equals(((TextView) activity.findViewById(R.id.tv_pay_type)).getText().toString()));
        assertEquals(onlineSum, paySum.getText().toString());

        ((EditText) activity.findViewById(R.id.et_remark)).setText("请下午送货");
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_sure_submit).performClick();
        idleUntil(activity::isFinishing);
        Intent placed = shadowOf(activity).getNextStartedActivity();
        PlaceOrder order = (PlaceOrder) placed.getSerializableExtra("PlaceOrder");
        assertEquals(3, order.getPaymentMethod());
        JSONObject user = server.store.findUser("demo");
        JSONObject saved = user.getJSONArray("orders").getJSONObject(0);
        assertEquals(order.getOrderNumber(), saved.getString("orderNumber"));
        assertEquals("请下午送货", saved.getString("remark"));
        assertEquals(1, saved.getIntValue("invoice"));
        assertNull(server.store.cartLine(user, 104, 1));
        assertEquals(1198, server.store.goods(104).getIntValue("quantity"));
    }
}
