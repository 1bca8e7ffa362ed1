/*
 * Checks the shared helpers under Robolectric: quantity rounding and decimal arithmetic, money
 * text, toasts raised off the main thread, the countdown timer's pause, resume and stop, and the
 * double-tap guard. The timing tests never wait in real time. They move the paused main looper's
 * clock forward with idle(), so each tick, post and delay runs only when a test advances it.
 * Record turns every listener call into a string, so one assertion checks both the calls and their
 * order.
 */
package com.tornetra.bk.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.tornetra.bk.bean.goods.PopAddBean;
import com.tornetra.bk.tools.num.NumTools;
import com.tornetra.bk.tools.time.CountDownTimerSupport;
import com.tornetra.bk.tools.time.OnCountDownTimerListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToolsRulesTest {

    @Test
    public void quantityRoundsUpToStepThroughExactDivision() throws Exception {
        // 7 rounds up to the next multiple of 5, which is 10. 0.3 is already a multiple of 0.1 and
        // must come back as exactly 0.3, because a delta of 0 lets no floating-point error
        // through.
        assertEquals(10, NumTools.setNum(7, 5), 0);
        assertEquals(0.3, NumTools.setNum(0.3, 0.1), 0);
        // 2/3 is 0.666..., kept to 2 decimal places as 0.67.
        assertEquals(0.67, Arith.div(2, 3, 2), 0);
        // Plain double multiplication of 1.1 by 3 gives 3.3000000000000003, so an exact 3.3 is
        // possible only if the product is rounded or computed in decimal.
        assertEquals(3.3, Arith.mul(1.1, 3), 0);
        // The next multiple of the minimum 5 above the input 11 is 15, which is past the quantity
        // of 12. The test expects 12, so the rounded amount is held to the quantity.
        PopAddBean box = new PopAddBean();
        box.minimum = 5;
        box.quantity = 12;
        box.maximum = -1;
        assertEquals("rounded up past the stock", 12, NumTools.computerNum(RuntimeEnvironment.getApplication(), box, 11).num, 0);
        // A negative scale must throw the checked IllegalAccessException; if div returns normally,
        // fail() fails the test.
        try {
            Arith.div(1, 3, -1);
            fail();
        } catch (IllegalAccessException expected) {
        }
    }

    @Test
    public void moneyIsRoundedAndTrimmed() {
        // Whole amounts lose their decimals (15.0 gives ¥15, and 1200.0 gives ¥1200 with no
        // grouping). Trailing zeros are cut ("12.50" gives ¥12.5). Text that is not a number comes
        // back unchanged with no ¥, and null gives an empty string.
        assertEquals("¥15", BankTools.showRmbMoney(15.0));
        assertEquals("¥12.5", BankTools.showRmbMoney("12.50"));
        assertEquals("¥0", BankTools.showRmbMoney(0));
        // "1.005" rounds half up at two places, giving "1.01".
        assertEquals("1.01", BankTools.showMoney("1.005"));
        assertEquals("¥1200", BankTools.showRmbMoney(1200.0));
        assertEquals("满100赠1盒", BankTools.showRmbMoney("满100赠1盒"));
        assertEquals("", BankTools.showRmbMoney((String) null));
    }

    @Test
    public void toastFromAWorkerThreadLetsTheThreadGoOn() throws Exception {
        // The paused main looper runs nothing until the test idles it, so if show() waited for the
        // main thread, the worker would still be alive after the 2-second join.
        Thread worker = new Thread(() -> ToastUtils.show("已保存到相册"));
        worker.setDaemon(true);
        worker.start();
        worker.join(2000);
        assertFalse(worker.isAlive());
        // Idling runs whatever show() queued for the main thread before the latest toast text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
    }

    static class Record implements OnCountDownTimerListener {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onTick(long remainTime) {
            calls.add("tick" + remainTime);
        }

        @Override
        public void onFinish() {
            calls.add("finish");
        }

        @Override
        public void onCancel() {
            calls.add("cancel");
        }
    }

    /**
     * Advances the paused main looper's clock by millis and runs every message that falls due; the
     * timer and click tests move time only through this.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Trace for 3000 ms with 1000 ms steps: start reports tick3000, and one second later tick2000.
     * The five paused seconds add nothing. Resume reports the remaining 2000 again, then tick1000,
     * then finish where a tick of 0 would fall. The stop after finishing adds no cancel.
     */
    @Test
    public void countdownPausesResumesAndFinishesOnce() {
        Record record = new Record();
        CountDownTimerSupport timer = new CountDownTimerSupport(3000, 1000);
        timer.setOnCountDownTimerListener(record);
        timer.start();
        idle(1000);
        timer.pause();
        idle(5000);
        timer.resume();
        idle(5000);
        timer.stop();
        assertEquals("[tick3000, tick2000, tick2000, tick1000, finish]", record.calls.toString());
    }

    /**
     * Start gives tick3000, then tick2000 a second later, and stop gives cancel. Resume after a
     * stop produces nothing for 3 seconds. A fresh start gives tick3000 again, which idle(0)
     * delivers without moving the clock.
     */
    @Test
    public void stopCancelsARunningCountdownAndStartBeginsAgain() {
        Record record = new Record();
        CountDownTimerSupport timer = new CountDownTimerSupport(3000, 1000);
        timer.setOnCountDownTimerListener(record);
        timer.start();
        idle(1000);
        timer.stop();
        timer.resume();
        idle(3000);
        timer.start();
        idle(0);
        assertEquals("[tick3000, tick2000, cancel, tick3000]", record.calls.toString());
    }

    /**
     * The first tap counts and a tap 500 ms later is dropped. A tap 1000 ms after the first counts
     * again, so the dropped tap did not restart the one-second window.
     */
    @Test
    public void secondTapWithinASecondIsIgnored() {
        // A one-element array lets the anonymous listener change the count, because a captured
        // local must be effectively final.
        int[] clicks = new int[1];
        View view = new View(RuntimeEnvironment.getApplication());
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                clicks[0]++;
            }
        });
        view.performClick();
        idle(500);
        view.performClick();
        assertEquals(1, clicks[0]);
        idle(500);
        view.performClick();
        assertEquals(2, clicks[0]);
    }
}
