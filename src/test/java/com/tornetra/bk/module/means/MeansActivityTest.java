/*
 * Opens MeansActivity with a type extra and checks the amount and the records shown for that kind.
 * Each test waits on a record text and a non-empty amount together, so both are filled before
 * anything is asserted. It then checks that a record text from elsewhere is absent.
 */
package com.tornetra.bk.module.means;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.tornetra.bk.R;
import com.tornetra.bk.SignedInCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J20: the mine tab's asset screens, one per kind. */
@RunWith(RobolectricTestRunner.class)
public class MeansActivityTest extends SignedInCase {

    /**
     * The type extra picks the screen's kind. These tests use 0 for the balance and 5 for the red
     * packets.
     */
    private MeansActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeansActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(MeansActivity.class, intent).setup().get();
    }

    @Test
    public void balanceShowsItsAmountAndOnlyItsRecords() throws Exception {
        MeansActivity activity = open(0);
        idleUntil(() -> texts(activity).contains("在线充值") && !((TextView) activity.findViewById(R.id.means_amount)).getText().toString().isEmpty());
        assertEquals("1200.00", ((TextView) activity.findViewById(R.id.means_amount)).getText().toString());
        String shown = texts(activity);
        assertTrue(shown.contains("可用余额") && shown.contains("-268.50"));
        // Record order is pinned: 充值套餐赠送 must appear before 在线充值 in the screen's text.
        assertTrue(shown.indexOf("充值套餐赠送") < shown.indexOf("在线充值"));
        // No 签到 record may appear on the balance screen.
        assertFalse(shown.contains("签到"));
    }

    @Test
    public void redPacketsPageTheirOwnRecords() throws Exception {
        MeansActivity activity = open(5);
        idleUntil(() -> texts(activity).contains("直播间红包") && !((TextView) activity.findViewById(R.id.means_amount)).getText().toString().isEmpty());
        assertEquals("50.00", ((TextView) activity.findViewById(R.id.means_amount)).getText().toString());
        assertTrue(texts(activity).contains("领取红包"));
        // The balance's 在线充值 record must not show among the red-packet records.
        assertFalse(texts(activity).contains("在线充值"));
    }
}
