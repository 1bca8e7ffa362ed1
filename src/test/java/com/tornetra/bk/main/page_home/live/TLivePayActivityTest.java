package com.tornetra.bk.main.page_home.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tornetra.bk.R;
import com.tornetra.bk.bean.user.XUserBean;
import com.tornetra.bk.main.page_cart.new_cart.CartListTool;
import com.tornetra.bk.main.page_home.live.adapter.LiveNewMsgAdapter;
import com.tornetra.bk.main.page_home.live.bean.LiveUrl;
import com.tornetra.bk.main.page_home.live.bean.VideoDelBean;
import com.tornetra.bk.main.page_home.live.bean.XMsgBean;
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
        VideoDelBean room = new VideoDelBean();
        room.id = "1";
        room.im_group = "live_1";
        room.uid = 7;
        room.user_nickname = "小明";
        room.is_live = 1;
        room.url = new LiveUrl();
        room.url.play_flv = "http://live.shop.example/live/1.flv";
        LiveClass.getInstance().setData(room);
        UserTool.setUser(new XUserBean(), server.store.signIn(server.store.findUser("demo")));
    }

    @After
    public void tearDown() {
        System.clearProperty("bk.server.url");
        server.stop();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void sentChatMessageComesBackToTheRoomList() throws Exception {
        server.store.arr("liveRooms").getJSONObject(0).put("redRainDelay", 1);
        TLivePayActivity activity = Robolectric.buildActivity(TLivePayActivity.class).setup().get();
        settle();
        assertTrue("the stream start enables the input", activity.findViewById(R.id.tlive_edt_txt).isClickable());

        LiveEdtView edtView = activity.findViewById(R.id.tlive_edt_view);
        edtView.getEdt().setText("大家好");
        activity.findViewById(R.id.live_edt_send).performClick();
        settle();

        RecyclerView list = activity.findViewById(R.id.play_re_msg);
        List<XMsgBean> rows = ((LiveNewMsgAdapter) list.getAdapter()).getData();
        XMsgBean last = rows.get(rows.size() - 1);
        assertEquals("大家好", last.msg);
        assertEquals("小明", last.nick_name);
        assertEquals("", edtView.getEdt().getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("抢红包", ((TextView) ((ViewGroup) activity.findViewById(R.id.tlive_red_yu)).getChildAt(0)).getText().toString());
        ((ViewGroup) activity.findViewById(R.id.tlive_red_yu)).getChildAt(0).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_zb_redst_ok).performClick();
        settle();
        String grabbed = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pop_zb_redok_price)).getText().toString();
        JSONArray records = server.store.arr(server.store.data.getJSONObject("targetC"), "records");
        JSONObject line = records.getJSONObject(records.size() - 1);
        assertEquals("the grabbed packet's 红包 line", "直播间红包 +" + grabbed, line.getString("title") + " " + line.getString("amount"));

        // 立即抢购 on 感冒灵颗粒 (room price 8.8, selling 9.8): the cart charges the room price beside the 2 × 9.8 already there.
        activity.findViewById(R.id.tlive_shop).performClick();
        settle();
        RecyclerView goods = ShadowDialog.getLatestDialog().findViewById(R.id.live_shop_re);
        assertEquals("both goods rows are laid out", 2, goods.getChildCount());
        assertTrue("the name column has room", goods.getChildAt(0).findViewById(R.id.re_zbs_name).getWidth() > 0);
        goods.getChildAt(0).findViewById(R.id.re_zbs_ok).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.play_add_ok).performClick();
        settle();
        Robolectric.buildActivity(CartActivity.class).setup();
        settle();
        assertEquals(28.4, CartListTool.getAllPrice().price, 0);
    }
}
