package com.tornetra.bk.main.page_home.apparatus_list;

import static org.junit.Assert.assertTrue;

import com.tornetra.bk.SignedInCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J17: the apparatus area, its menu and its floors of goods. */
@RunWith(RobolectricTestRunner.class)
public class ApparActivityTest extends SignedInCase {

    @Test
    public void showsTheMenuAndTheFloorsGoods() throws Exception {
        ApparActivity activity = Robolectric.buildActivity(ApparActivity.class).setup().get();
        idleUntil(() -> texts(activity).contains("电子血压计"));
        String shown = texts(activity);
        assertTrue(shown.contains("注射穿刺") && shown.contains("检测仪器"));
        assertTrue(shown.contains("一次性使用无菌注射器") && shown.contains("电子血压计"));
    }
}
