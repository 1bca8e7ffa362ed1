/*
 * Checks the mine tab of the main screen. After switching to it, the member's name and asset
 * figures appear, and each entry opens its screen with the expected extras. The same MainActivity
 * is reused throughout, so every click is followed by next(...) to take the started activity
 * before the next click. Finally, switching member through SwitchActivity must hide the bottom-bar
 * count badge.
 */
package com.tornetra.bk.main.page_min.min;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.tornetra.bk.R;
import com.tornetra.bk.SignedInCase;
import com.tornetra.bk.main.MainActivity;
import com.tornetra.bk.main.page_min.information.InformationActivity;
import com.tornetra.bk.main.page_min.qual.QualActivity;
import com.tornetra.bk.main.page_min.switch_user.SwitchActivity;
import com.tornetra.bk.module.order.OrderMangerActivity;
import com.tornetra.bk.web.CommonWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J20: the mine tab shows the member and their assets and opens its screens. */
@RunWith(RobolectricTestRunner.class)
public class MinFragmentTest extends SignedInCase {

    @Test
    public void showsTheMemberAndAssetsAndOpensItsScreens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.view_bottombar_mine).performClick();
        // The figures load after the tab opens, so the test waits for the balance and then reads
        // the whole tab's text once.
        idleUntil(() -> texts(main).contains("1200.00"));
        String shown = texts(main);
        assertTrue(shown.contains("demo") && shown.contains("药店"));
        assertTrue(shown.contains("1200.00") && shown.contains("300") && shown.contains("50.00") && shown.contains("0张"));

        main.findViewById(R.id.min_top_alldd).performClick();
        // The order list is opened on the position given by the tab extra: 0 from the all-orders
        // entry and 1 from the 待付款 row. The default of -1 makes a missing extra fail the check.
        assertEquals(0, next(main, OrderMangerActivity.class).getIntent().getIntExtra("tab", -1));
        row(main.getWindow().getDecorView(), "待付款").performClick();
        assertEquals(1, next(main, OrderMangerActivity.class).getIntent().getIntExtra("tab", -1));
        row(main.getWindow().getDecorView(), "我的资质").performClick();
        next(main, QualActivity.class);
        row(main.getWindow().getDecorView(), "商品资料").performClick();
        next(main, InformationActivity.class);
        row(main.getWindow().getDecorView(), "帮助中心").performClick();
        // The help centre reuses the web screen, and only the URL's ending is pinned.
        assertTrue(next(main, CommonWebActivity.class).getIntent().getStringExtra("url").endsWith("#/help"));
        main.findViewById(R.id.min_kf_tel).performClick();
        // The service phone entry starts an intent whose data is a tel: URI, not one of the app's
        // screens.
        assertEquals("tel:13900000002", shadowOf(main).getNextStartedActivity().getDataString());

        // The badge view is captured before switching because it is read again after returning
        // from SwitchActivity. It is visible for demo and expected to be GONE once demo_branch is
        // picked.
        View badge = main.findViewById(R.id.view_bottombar_num);
        assertEquals(View.VISIBLE, badge.getVisibility());
        row(main.getWindow().getDecorView(), "切换会员").performClick();
        SwitchActivity switcher = next(main, SwitchActivity.class);
        idleUntil(() -> row(switcher.getWindow().getDecorView(), "demo_branch") != null);
        row(switcher.getWindow().getDecorView(), "demo_branch").performClick();
        idleUntil(() -> badge.getVisibility() != View.VISIBLE);
        assertEquals(View.GONE, badge.getVisibility());
    }
}
