package com.tornetra.bk.main.page_home.prom;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tornetra.bk.SignedInCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J17: the promotion page, one tab of goods per promotion title. */
@RunWith(RobolectricTestRunner.class)
public class NewPromActivityTest extends SignedInCase {

    @Test
    public void titlesShowAndTheFirstTabListsItsGoods() throws Exception {
        NewPromActivity activity = Robolectric.buildActivity(NewPromActivity.class).setup().get();
        idleUntil(() -> texts(activity).contains("阿莫西林胶囊"));
        String shown = texts(activity);
        assertTrue(shown.contains("中西成药") && shown.contains("医疗器械") && shown.contains("中药饮片"));
        assertTrue(shown.contains("阿莫西林胶囊"));
        assertFalse("a device is not in the medicines tab", shown.contains("电子血压计"));
    }
}
