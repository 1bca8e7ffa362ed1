/*
 * Drives the main screen under Robolectric with a signed-in user. It waits for the home tab, then
 * clicks each bottom-bar button in turn and checks that only the matching tagged fragment is
 * visible. It then adds a cart line on the server and expects the badge count to rise. It ends by
 * reopening the screen on a given tab and checking the two-press back exit.
 */
package com.tornetra.bk.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tornetra.bk.R;
import com.tornetra.bk.SignedInCase;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.event.MsgEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J1: start, bottom bar, cart badge. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends SignedInCase {

    /**
     * Returns the fragment with this tag only while it is added and not hidden, so a tab that was
     * built earlier but is now hidden counts as not shown; otherwise null.
     */
    private static Fragment shown(MainActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isAdded() && !fragment.isHidden() ? fragment : null;
    }

    @Test
    public void tabsSwitchAndTheBadgeFollowsTheServersCart() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = activity.findViewById(R.id.view_bottombar_num);
        idleUntil(() -> shown(activity, "1") != null);
        assertNotNull("home tab shows at launch", shown(activity, "1"));

        // Tags and button ids are paired by index (the cate button must bring up tag 2, the cart
        // button tag 3, and so on), so both arrays must stay the same length.
        String[] tags = {"2", "3", "4", "5"};
        int[] ids = {R.id.view_bottombar_cate, R.id.view_bottombar_cart, R.id.view_bottombar_pt, R.id.view_bottombar_mine};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(shown(activity, tags[i]));
            assertNull(shown(activity, "1"));
        }
        // Clicking the current category tab again must keep the same fragment instance rather than
        // build a new one.
        Fragment cate = activity.getSupportFragmentManager().findFragmentByTag("2");
        activity.findViewById(R.id.view_bottombar_cate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame("a tab already shown is reused", cate, shown(activity, "2"));

        // A hidden badge is read as zero, so the later comparison works whether or not the cart
        // was empty at launch.
        int before = badge.getVisibility() == View.VISIBLE ? Integer.parseInt(badge.getText().toString()) : 0;
        // Adds goods 101 straight through the API rather than the UI, then posts event code
        // 332133, after which the badge is expected to refresh; the wait ends once the badge is
        // visible with a different number.
        call(CommonApi.buildAddCartApi(101, 2, 1));
        EventBus.getDefault().post(new MsgEvent(332133));
        idleUntil(() -> badge.getVisibility() == View.VISIBLE && !badge.getText().toString().equals(String.valueOf(before)));
        assertTrue(Integer.parseInt(badge.getText().toString()) > before);

        // Starting with argument 1 is expected to open a new MainActivity showing tag 2, the
        // category tab.
        MainActivity.start(activity, 1);
        MainActivity second = next(activity, MainActivity.class);
        assertNotNull(shown(second, "2"));

        // The first back press only shows the press-again toast; the second must finish the
        // activity.
        second.onBackPressed();
        assertEquals("再点击一次，退出应用", ShadowToast.getTextOfLatestToast());
        second.onBackPressed();
        assertTrue(second.isFinishing());
    }
}
