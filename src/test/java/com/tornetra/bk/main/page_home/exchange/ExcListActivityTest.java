/*
 * Opens the exchange goods list as a signed-in user and checks that it shows goods from the
 * exchange set but not goods outside it.
 */
package com.tornetra.bk.main.page_home.exchange;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tornetra.bk.SignedInCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J17: the exchange (换购) goods, customized label 15. */
@RunWith(RobolectricTestRunner.class)
public class ExcListActivityTest extends SignedInCase {

    @Test
    public void listsTheExchangeGoodsOnly() throws Exception {
        ExcListActivity activity = Robolectric.buildActivity(ExcListActivity.class).setup().get();
        // The absence check below only counts once this wait has seen the list load, because an
        // empty screen would also pass it.
        idleUntil(() -> texts(activity).contains("当归饮片"));
        assertTrue(texts(activity).contains("当归饮片"));
        assertFalse(texts(activity).contains("阿莫西林胶囊"));
    }
}
