/*
 * Opens the combination packs screen and checks one pack's goods, tier prices and gift text. It
 * then adds two packs through the count dialog, comparing the server's basket count before and
 * after.
 */
package com.tornetra.bk.main.page_home.combination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.tornetra.bk.R;
import com.tornetra.bk.SignedInCase;
import com.tornetra.bk.base.dao.CommonApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J17: combination packs, added to the cart by count. */
@RunWith(RobolectricTestRunner.class)
public class ComActivityTest extends SignedInCase {

    @Test
    public void packShowsItsGoodsAndTwoGoIntoTheCart() throws Exception {
        // The basket count is read from the server first, as the cart may already hold items.
        int before = Integer.parseInt((String) call(CommonApi.buildGetBasketCount()).getContent());
        ComActivity activity = Robolectric.buildActivity(ComActivity.class).setup().get();
        idleUntil(() -> texts(activity).contains("家庭常备套餐"));
        assertTrue(texts(activity).contains("感冒灵颗粒"));
        // The pack's block must show, in order, its purchase amount, its price range and its gift
        // line.
        assertTrue("2 a pack, lowest tier to selling price, gift", texts(activity).contains("购买量: 2\n¥9.3 ~ ¥9.8\n买赠\n感冒用药满200元赠医用口罩1盒"));

        // The add button is found by its empty text.
        find(activity.getWindow().getDecorView(), R.id.re_com_add, "").performClick();
        Dialog pop = ShadowDialog.getLatestDialog();
        // One plus tap takes the count to 2, and the dialog's price then reads 70.0.
        pop.findViewById(R.id.iv_btn_add).performClick();
        assertEquals("2", ((TextView) pop.findViewById(R.id.et_num)).getText().toString());
        assertEquals("70.0", ((TextView) pop.findViewById(R.id.tv_price)).getText().toString());
        pop.findViewById(R.id.c_positiveButton).performClick();
        idleUntil(() -> !pop.isShowing());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Confirming must raise the server's count by exactly 2.
        assertEquals(String.valueOf(before + 2), call(CommonApi.buildGetBasketCount()).getContent());
    }
}
