/*
 * Drives the lucky-draw wheel against the test server's draws store. Award weights are rewritten
 * first so that only chosen awards keep any weight, which makes the expected prize and stored
 * results fixed. spin taps the start button again and again until the server has recorded a used
 * draw, then runs five seconds of main-thread time so the turntable stops and the prize dialog
 * appears. The first test also opens the points draw and the my-prizes dialog. The second test
 * uses up the draws and checks that later taps are refused without another draw being recorded.
 */
package com.tornetra.bk.module.wheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tornetra.bk.R;
import com.tornetra.bk.SignedInCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** J15: the daily wheel draws through the server, shows the prize and counts the draws left down. */
@RunWith(RobolectricTestRunner.class)
public class WheelActivityTest extends SignedInCase {

    @Test
    public void spinDrawsOnTheServerShowsThePrizeAndCountsDown() throws Exception {
        JSONArray awards = server.store.arr("draws").getJSONObject(0).getJSONArray("award");
        // Only the award at index 2 keeps a weight, of 1; every other award gets 0. The test then
        // expects 电子血压计 as the prize.
        for (int i = 0; i < awards.size(); i++) awards.getJSONObject(i).put("weight", i == 2 ? 1 : 0);

        WheelStartActivity start = Robolectric.buildActivity(WheelStartActivity.class).setup().get();
        start.findViewById(R.id.whees_mrcj).performClick();
        WheelActivity activity = next(start, WheelActivity.class);
        TextView left = activity.findViewById(R.id.whe_res_desc);
        // Three draws are left at the start, and one spin must bring the count to two.
        await(() -> left.getText().toString().equals("您还有3次抽奖机会"));
        assertTrue(texts(activity.findViewById(R.id.whe_re)).contains("电子血压计"));
        assertTrue(texts(activity.findViewById(R.id.whe_msg_lyout)).contains("奖品将在7个工作日内发放"));

        spin(activity);
        await(() -> left.getText().toString().equals("您还有2次抽奖机会"));
        Dialog prize = ShadowDialog.getLatestDialog();
        assertTrue(prize.isShowing());
        assertEquals("电子血压计", ((TextView) prize.findViewById(R.id.pop_whe_name)).getText().toString());
        assertEquals("实物奖品", ((TextView) prize.findViewById(R.id.pop_whe_msg)).getText().toString());
        // The user's drawsUsed list gains one entry per draw made on the server.
        assertEquals(1, server.store.arr(server.store.findUser("demo"), "drawsUsed").size());
        await(() -> texts(activity.findViewById(R.id.whe_quee)).contains("抽中 电子血压计"));

        start.findViewById(R.id.whees_jfcj).performClick();
        WheelActivity points = next(start, WheelActivity.class);
        // The points draw shows its own title, which is awaited because it loads from the server.
        await(() -> "积分会员专享抽奖，每位会员可抽奖2次".equals(((TextView) points.findViewById(R.id.whe_title_ins)).getText().toString()));

        // The prize dialog is closed first, so the latest dialog read next is the one opened by
        // the my-prizes button.
        prize.findViewById(R.id.pop_whe_clear).performClick();
        activity.findViewById(R.id.whe_my).performClick();
        Dialog mine = ShadowDialog.getLatestDialog();
        await(() -> texts(mine.getWindow().getDecorView()).contains("电子血压计"));
    }

    @Test
    public void noDrawIsAskedForOnceTheDrawsAreUsedUp() throws Exception {
        // In every draw, an award keeps weight 1 only if its type is 1; all other awards get 0.
        for (Object d : server.store.arr("draws")) for (Object a : ((JSONObject) d).getJSONArray("award")) ((JSONObject) a).put("weight", ((JSONObject) a).getIntValue("type") == 1 ? 1 : 0);
        // The wheel is started directly with type 3 as its extra, without going through the start
        // screen.
        WheelActivity activity = Robolectric.buildActivity(WheelActivity.class, new Intent().putExtra("type", 3)).setup().get();
        TextView left = activity.findViewById(R.id.whe_res_desc);
        spin(activity);
        // A single spin leaves 0 draws for this type.
        await(() -> left.getText().toString().equals("您还有0次抽奖机会"));
        ShadowDialog.getLatestDialog().dismiss();
        // The user's hongbao asset must read 60.00 after the won award.
        assertEquals("60.00", server.store.findUser("demo").getJSONObject("assets").getString("hongbao"));

        ((ViewGroup) activity.findViewById(R.id.wheelSurfView)).getChildAt(0).performClick();
        // With no draws left, the tap is refused with a toast.
        assertEquals("抽奖次数不足", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        ((ViewGroup) activity.findViewById(R.id.wheelSurfView)).getChildAt(0).performClick();
        // The earlier toast was reset, so this assertion sees only the answer to the second tap.
        assertEquals("a later tap is answered too", "抽奖次数不足", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Still exactly one used draw after five seconds, so the refused taps recorded no draw on
        // the server.
        assertEquals(1, server.store.arr(server.store.findUser("demo"), "drawsUsed").size());
    }

    /** Taps the wheel's start button until the turntable has arrived and the server has drawn, then lets it stop. */
    private void spin(WheelActivity activity) throws InterruptedException {
        View go = ((ViewGroup) activity.findViewById(R.id.wheelSurfView)).getChildAt(0);
        // The tap sits inside the condition, so every idle round taps again until the server
        // records a draw. Taps made before the turntable arrives have no effect.
        await(() -> {
            go.performClick();
            return !server.store.arr(server.store.findUser("demo"), "drawsUsed").isEmpty();
        });
        // Five seconds of main-thread time lets the rotation run to its end and bring up the prize
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /**
     * Idles until done holds, then asserts it, so a wait that gives up fails at this step.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        idleUntil(done);
        assertTrue(done.getAsBoolean());
    }
}
