package com.tornetra.bk.main.page_home.full_list;

import static org.junit.Assert.assertTrue;

import com.tornetra.bk.R;
import com.tornetra.bk.SignedInCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J17: the full-gift activities and one activity's goods. */
@RunWith(RobolectricTestRunner.class)
public class FullListActivityTest extends SignedInCase {

    @Test
    public void activityOpensWithItsTimeTextAndGoods() throws Exception {
        FullListActivity list = Robolectric.buildActivity(FullListActivity.class).setup().get();
        idleUntil(() -> find(list.getWindow().getDecorView(), R.id.re_fl_top, "感冒用药满赠") != null);
        find(list.getWindow().getDecorView(), R.id.re_fl_top, "感冒用药满赠").performClick();

        FullDelActivity detail = next(list, FullDelActivity.class);
        idleUntil(() -> texts(detail).contains("复方氨酚烷胺片"));
        String shown = texts(detail);
        assertTrue(shown.contains("感冒用药满赠"));
        assertTrue(shown.contains("感冒用药满200元赠口罩一盒"));
        assertTrue(shown.contains("活动时间："));
        assertTrue(shown.contains("感冒灵颗粒") && shown.contains("复方氨酚烷胺片"));
    }
}
