/*
 * Opens the new-customer goods screen and checks that it lists the three expected goods and leaves
 * out a goods outside that set.
 */
package com.tornetra.bk.main.page_home.new_person;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tornetra.bk.SignedInCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J17: the new-customer goods. */
@RunWith(RobolectricTestRunner.class)
public class NewPersActivityTest extends SignedInCase {

    @Test
    public void listsTheNewCustomerGoods() throws Exception {
        NewPersActivity activity = Robolectric.buildActivity(NewPersActivity.class).setup().get();
        // The wait is on the last of the three goods, and the absence check below only means
        // something after the list has loaded.
        idleUntil(() -> texts(activity).contains("血糖试纸"));
        String shown = texts(activity);
        assertTrue(shown.contains("感冒灵颗粒") && shown.contains("阿司匹林肠溶片") && shown.contains("血糖试纸"));
        assertFalse(shown.contains("阿莫西林胶囊"));
    }
}
