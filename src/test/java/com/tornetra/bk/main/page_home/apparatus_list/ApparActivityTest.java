/*
 * Opens the apparatus area for a signed-in user and checks its menu and its floors of goods. It
 * then follows a floor's more button and a menu entry; each opens a goods list that must hold only
 * its own goods.
 */
package com.tornetra.bk.main.page_home.apparatus_list;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tornetra.bk.R;
import com.tornetra.bk.SignedInCase;
import com.tornetra.bk.main.page_home.goods_list.GoodsListActivity;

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
        // The page is ready once a floor's goods are drawn.
        idleUntil(() -> texts(activity).contains("电子血压计"));
        String shown = texts(activity);
        assertTrue(shown.contains("注射穿刺") && shown.contains("检测仪器"));
        assertTrue(shown.contains("一次性使用无菌注射器") && shown.contains("电子血压计"));
        assertTrue("the menu", texts(activity.findViewById(R.id.appar_short_view1)).contains("医疗器械\n注射穿刺\n检测仪器"));

        // More on this floor opens a goods list with the floor's goods only: the monitor and
        // strips, but not the syringe.
        activity.findViewById(R.id.appar_short_hdong).findViewById(R.id.tv_btn_more).performClick();
        View list = next(activity, GoodsListActivity.class).getWindow().getDecorView();
        idleUntil(() -> row(list, "血糖试纸") != null);
        assertTrue("the floor's goods only", row(list, "电子血压计") != null && row(list, "一次性使用无菌注射器") == null);

        // A menu entry opens the list for that subcategory, which holds the syringe but not the
        // monitor.
        row(activity.findViewById(R.id.appar_short_view1), "注射穿刺").performClick();
        View sub = next(activity, GoodsListActivity.class).getWindow().getDecorView();
        idleUntil(() -> row(sub, "一次性使用无菌注射器") != null);
        assertTrue("the subcategory's goods only", row(sub, "一次性使用无菌注射器") != null && row(sub, "电子血压计") == null);
    }
}
