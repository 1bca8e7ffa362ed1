package com.tornetra.bk.module.activits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tornetra.bk.R;
import com.tornetra.bk.SignedInCase;
import com.tornetra.bk.base.dao.CommonApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SeckillActivityTest extends SignedInCase {

    @Test
    public void buyingAFlashSaleGoodsPutsItInTheCartAndLowersItsStock() throws Exception {
        SeckillActivity activity = Robolectric.buildActivity(SeckillActivity.class).setup().get();
        idleUntil(() -> row(activity.getWindow().getDecorView(), "阿司匹林肠溶片") != null);
        View row = row(activity.getWindow().getDecorView(), "阿司匹林肠溶片");
        assertTrue(texts(row), texts(row).contains("¥11.80") && texts(row).contains("剩余5件"));

        row.findViewById(R.id.rsg_buy).performClick();
        idleUntil(() -> texts(row(activity.getWindow().getDecorView(), "阿司匹林肠溶片")).contains("剩余4件"));

        assertEquals("抢购成功，已加入购物车", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(row(activity.getWindow().getDecorView(), "阿司匹林肠溶片")).contains("剩余4件"));
        assertEquals("3", call(CommonApi.buildGetBasketCount()).getContent());
    }
}
