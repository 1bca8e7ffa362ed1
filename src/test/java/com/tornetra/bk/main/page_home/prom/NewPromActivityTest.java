/*
 * Opens the promotion page, checks the promotion title tabs and that the first tab lists its
 * medicines but no device, then adds a goods through its quantity popup and checks the cart line
 * in the server store.
 */
package com.tornetra.bk.main.page_home.prom;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.tornetra.bk.R;
import com.tornetra.bk.SignedInCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J17: the promotion page, one tab of goods per promotion title, whose goods add to the cart. */
@RunWith(RobolectricTestRunner.class)
public class NewPromActivityTest extends SignedInCase {

    @Test
    public void titlesShowAndTheFirstTabListsItsGoods() throws Exception {
        NewPromActivity activity = Robolectric.buildActivity(NewPromActivity.class).setup().get();
        idleUntil(() -> texts(activity).contains("阿莫西林胶囊"));
        String shown = texts(activity);
        assertTrue(shown.contains("中西成药") && shown.contains("医疗器械") && shown.contains("中药饮片"));
        assertTrue(shown.contains("阿莫西林胶囊"));
        // The blood-pressure monitor is a device, so finding it would mean the first tab showed
        // another tab's goods.
        assertFalse("a device is not in the medicines tab", shown.contains("电子血压计"));

        // "+" adds through the quantity popup, which no one listens to here.
        row(activity.getWindow().getDecorView(), "阿莫西林胶囊").findViewById(R.id.regm_add).performClick();
        Dialog pop = ShadowDialog.getLatestDialog();
        // Confirming the popup submits the add and closes it; the wait is on the popup closing,
        // not on a listener.
        pop.findViewById(R.id.adp_ok).performClick();
        idleUntil(() -> !pop.isShowing());
        assertFalse(pop.isShowing());
        // The store must hold a cart line for the demo user matching goods 101 and 1.
        assertTrue(server.store.cartLine(server.store.findUser("demo"), 101, 1) != null);
    }
}
