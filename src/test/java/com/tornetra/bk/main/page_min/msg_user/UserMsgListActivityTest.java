/*
 * Checks the personal-data list screen. Its privacy text shows, the licence row opens QualActivity
 * with the user's licence picture URLs, the orders row opens the order list, and msg_user_xm
 * closes the screen. All clicks go to the same activity in turn, with next(...) taking each
 * started activity.
 */
package com.tornetra.bk.main.page_min.msg_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.tornetra.bk.R;
import com.tornetra.bk.SignedInCase;
import com.tornetra.bk.main.page_min.qual.QualActivity;
import com.tornetra.bk.module.order.OrderMangerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** J18: the personal-data list opens the screens that hold each kind of data. */
@RunWith(RobolectricTestRunner.class)
public class UserMsgListActivityTest extends SignedInCase {

    @Test
    public void rowsOpenTheLicencesAndTheOrders() throws Exception {
        UserMsgListActivity activity = Robolectric.buildActivity(UserMsgListActivity.class).setup().get();
        assertTrue(texts(activity).contains("尊重并保护您的隐私"));

        activity.findViewById(R.id.msg_user_zizhi).performClick();
        QualActivity licences = next(activity, QualActivity.class);
        List<String> urls = licences.getIntent().getStringArrayListExtra("licence");
        // The licence extra must hold exactly two URLs in this order, and QualActivity must show
        // one child per URL, two in all.
        assertTrue(urls.size() == 2 && urls.get(0).endsWith("/licence/1.jpg") && urls.get(1).endsWith("/licence/2.jpg"));
        assertEquals(2, ((ViewGroup) licences.findViewById(R.id.qual_list)).getChildCount());

        activity.findViewById(R.id.msg_user_dindan).performClick();
        next(activity, OrderMangerActivity.class);
        activity.findViewById(R.id.msg_user_xm).performClick();
        // Clicking msg_user_xm is expected to finish this activity, not to start another.
        assertTrue(activity.isFinishing());
    }
}
