/*
 * Tests the live-room screen against a fresh shop server, with a room set in the LiveClass
 * singleton and the demo user set in UserTool before each test. settle runs the main looper for 20
 * rounds with short real sleeps, so server replies and room events land. roomEvent sends a coded
 * group message through the IMXClass singleton to the room's group. The tests cover chat, the
 * red-packet flow, buying a room goods into the cart, a room event's effect surviving a restart, a
 * missing room, and a gift-purchase label that goes away after a room event.
 */
package com.tornetra.bk.main.page_home.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hezong.live.IMXClass;
import com.hezong.live.bean.IMMsgBean;
import com.tornetra.bk.R;
import com.tornetra.bk.bean.user.XUserBean;
import com.tornetra.bk.main.page_cart.new_cart.CartListTool;
import com.tornetra.bk.main.page_home.live.adapter.LiveNewMsgAdapter;
import com.tornetra.bk.main.page_home.live.bean.LiveUrl;
import com.tornetra.bk.main.page_home.live.bean.VideoDelBean;
import com.tornetra.bk.main.page_home.live.bean.XMsgBean;
import com.tornetra.bk.main.page_home.live.pop.LiveOutPop;
import com.tornetra.bk.main.page_home.live.tools.LiveClass;
import com.tornetra.bk.main.page_home.live.view.LiveEdtView;
import com.tornetra.bk.manage.UserTool;
import com.tornetra.bk.ui.activits.CartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class TLivePayActivityTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.start(0);
        System.setProperty("bk.server.url", server.url());
        // The room is set on the singleton before any screen is built. The group id live_1 is
        // where roomEvent sends, and is_live 1 is the value the not-live test changes.
        VideoDelBean room = new VideoDelBean();
        room.id = "1";
        room.im_group = "live_1";
        room.uid = 7;
        room.user_nickname = "小明";
        room.is_live = 1;
        room.url = new LiveUrl();
        room.url.play_flv = "http://live.shop.example/live/1.flv";
        LiveClass.getInstance().setData(room);
        // The demo user's sign-in result from the store is stored in UserTool together with a
        // blank XUserBean.
        UserTool.setUser(new XUserBean(), server.store.signIn(server.store.findUser("demo")));
    }

    @After
    public void tearDown() {
        System.clearProperty("bk.server.url");
        server.stop();
    }

    private static void settle() throws InterruptedException {
        // Twenty rounds of idle plus a 50 ms sleep, about one second of real time, with no
        // condition; callers assert afterwards.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void sentChatMessageComesBackToTheRoomList() throws Exception {
        // A red-rain delay of 1 is set on the first room before the screen loads it, and the 2 s
        // clock advance below is what brings the packet button up.
        server.store.arr("liveRooms").getJSONObject(0).put("redRainDelay", 1);
        TLivePayActivity activity = Robolectric.buildActivity(TLivePayActivity.class).setup().get();
        settle();
        // The input is clickable only once the stream has started, so this confirms the room
        // reached its live state.
        assertTrue("the stream start enables the input", activity.findViewById(R.id.tlive_edt_txt).isClickable());

        LiveEdtView edtView = activity.findViewById(R.id.tlive_edt_view);
        edtView.getEdt().setText("大家好");
        activity.findViewById(R.id.live_edt_send).performClick();
        settle();

        RecyclerView list = activity.findViewById(R.id.play_re_msg);
        List<XMsgBean> rows = ((LiveNewMsgAdapter) list.getAdapter()).getData();
        // The sent text comes back as the last message under the nickname given to the room in
        // setUp, and the input is cleared.
        XMsgBean last = rows.get(rows.size() - 1);
        assertEquals("大家好", last.msg);
        assertEquals("小明", last.nick_name);
        assertEquals("", edtView.getEdt().getText().toString());

        // Advancing the looper clock 2 s, with no real waiting, puts the red-packet button first
        // in the tlive_red_yu container.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("抢红包", ((TextView) ((ViewGroup) activity.findViewById(R.id.tlive_red_yu)).getChildAt(0)).getText().toString());
        ((ViewGroup) activity.findViewById(R.id.tlive_red_yu)).getChildAt(0).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_zb_redst_ok).performClick();
        settle();
        // The grabbed amount is read from the result dialog. It must match the newest account
        // record, whose title and amount are joined with a space.
        String grabbed = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pop_zb_redok_price)).getText().toString();
        JSONArray records = server.store.arr(server.store.data.getJSONObject("accounts"), "records");
        JSONObject line = records.getJSONObject(records.size() - 1);
        assertEquals("the grabbed packet's 红包 line", "直播间红包 +" + grabbed, line.getString("title") + " " + line.getString("amount"));

        // 立即抢购 on 感冒灵颗粒 (room price 8.8, selling 9.8): the cart charges the room price beside the 2 × 9.8 already there.
        activity.findViewById(R.id.tlive_shop).performClick();
        settle();
        RecyclerView goods = ShadowDialog.getLatestDialog().findViewById(R.id.live_shop_re);
        // Two laid-out children and a non-zero name width show that the dialog's list actually
        // measured its rows.
        assertEquals("both goods rows are laid out", 2, goods.getChildCount());
        assertTrue("the name column has room", goods.getChildAt(0).findViewById(R.id.re_zbs_name).getWidth() > 0);
        goods.getChildAt(0).findViewById(R.id.re_zbs_ok).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.play_add_ok).performClick();
        settle();
        // Building the cart screen loads the cart, and CartListTool then sums it: 8.8 at the room
        // price plus 2 × 9.8 = 19.6 already present gives 28.4.
        Robolectric.buildActivity(CartActivity.class).setup();
        settle();
        // A delta of 0 requires the total to equal 28.4 exactly.
        assertEquals(28.4, CartListTool.getAllPrice().price, 0);
    }

    private static void roomEvent(int code, String data) {
        // code selects the event kind and data carries its payload, which may be null.
        IMMsgBean<String> msg = new IMMsgBean<>();
        msg.code = code;
        msg.data = data;
        // Sent to the group id set in setUp, so the open screen receives it as a room event.
        IMXClass.getInstance().sendGroupMsg("live_1", msg);
    }

    @Test
    public void theInputStaysOffInARoomThatIsNotLive() throws Exception {
        // Changed on the singleton's data before the screen is built, so the screen starts with
        // the room marked not live.
        LiveClass.getInstance().getData().is_live = 0;
        TLivePayActivity activity = Robolectric.buildActivity(TLivePayActivity.class).setup().get();
        settle();
        assertFalse(activity.findViewById(R.id.tlive_edt_txt).isClickable());
    }

    @Test
    public void aMutedViewerIsStillMutedBackInTheRoom() throws Exception {
        ActivityController<TLivePayActivity> controller = Robolectric.buildActivity(TLivePayActivity.class).setup();
        settle();
        // The event arrives while the screen is resumed; the lifecycle round trip below checks
        // that its effect on the input lasts.
        roomEvent(35, "1");
        settle();
        // A full pause, stop, restart, start and resume cycle runs the screen's return path, after
        // which the input must still be off.
        controller.pause().stop().restart().start().resume();
        settle();
        assertFalse(controller.get().findViewById(R.id.tlive_edt_txt).isClickable());
    }

    @Test
    public void theRoomScreenOpensWithoutRoomData() throws Exception {
        // With no room data the screen must still open, and its back button must still offer the
        // leave dialog.
        LiveClass.getInstance().setData(null);
        TLivePayActivity activity = Robolectric.buildActivity(TLivePayActivity.class).setup().get();
        settle();
        activity.findViewById(R.id.tlive_live_back).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LiveOutPop);
    }

    @Test
    public void aGiftPurchaseShowsItsLabelAndLeavesTheRowWhenDropped() throws Exception {
        JSONObject item = server.store.arr("liveRooms").getJSONObject(0).getJSONArray("goods").getJSONObject(0);
        // The first goods of the first room is flagged as a gift purchase, with a price and a
        // description, before the screen loads it.
        item.put("is_gift_purchase", 1);
        item.put("giftPrice", 2.5);
        item.put("giftDesc", "买10盒赠1盒");
        TLivePayActivity activity = Robolectric.buildActivity(TLivePayActivity.class).setup().get();
        settle();
        activity.findViewById(R.id.tlive_shop).performClick();
        settle();
        RecyclerView goods = ShadowDialog.getLatestDialog().findViewById(R.id.live_shop_re);
        View row = goods.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.re_zbs_hg_lyout).getVisibility());
        // This control opens a dialog whose tab text names the offer type.
        row.findViewById(R.id.regmn_but_lyout).performClick();
        settle();
        assertEquals("买赠", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tabs_text)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // The flag is cleared in the store before the event, and the first row of the list kept
        // from the earlier dialog must then hide the gift-purchase label.
        item.put("is_gift_purchase", 0);
        roomEvent(41, null);
        settle();
        assertEquals(View.GONE, goods.getChildAt(0).findViewById(R.id.re_zbs_hg_lyout).getVisibility());
    }
}
