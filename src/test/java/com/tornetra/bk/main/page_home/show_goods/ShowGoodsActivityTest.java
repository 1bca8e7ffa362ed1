/*
 * Opens the cross-border area screen and checks that it lists its two goods, waiting on the
 * second, and leaves out a goods not in the area.
 */
package com.tornetra.bk.main.page_home.show_goods;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tornetra.bk.SignedInCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J17: the cross-border area, goods with customized label 54. */
@RunWith(RobolectricTestRunner.class)
public class ShowGoodsActivityTest extends SignedInCase {

    @Test
    public void listsTheAreasGoodsOnly() throws Exception {
        ShowGoodsActivity activity = Robolectric.buildActivity(ShowGoodsActivity.class).setup().get();
        idleUntil(() -> texts(activity).contains("血糖试纸"));
        String shown = texts(activity);
        assertTrue(shown.contains("一次性使用无菌注射器") && shown.contains("血糖试纸"));
        // This check is made only after the wait has seen the list loaded.
        assertFalse(shown.contains("阿莫西林胶囊"));
    }
}
