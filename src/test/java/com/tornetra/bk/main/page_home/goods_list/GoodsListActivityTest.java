/*
 * Walks a goods search from the search screen into the results list, then tests price sorting and
 * the manufacturer filter in the right-hand drawer. The activity and canvas fields are shared
 * state: the test sets activity before idleDrawn is first used, and idleDrawn sizes the canvas on
 * its first call and reuses it after that. names and chips turn adapter data and a flex
 * container's texts into space-separated strings, so a whole order can be compared in one
 * assertEquals.
 */
package com.tornetra.bk.main.page_home.goods_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.tornetra.bk.R;
import com.tornetra.bk.SignedInCase;
import com.tornetra.bk.bean.goods.Goods;
import com.tornetra.bk.main.page_home.goods_list.view.GoodsListView;
import com.tornetra.bk.module.hunt_list.HuntNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** J4: the goods list of a search sorts by price and narrows to the manufacturers picked in the filter drawer. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListActivityTest extends SignedInCase {
    /**
     * Set once the search starts this screen; idleDrawn and chips read it, so neither may run
     * before that.
     */
    private GoodsListActivity activity;
    /**
     * Created on the first idleDrawn call at the decor view's size at that moment, then reused by
     * later calls.
     */
    private Canvas canvas;

    /** Idles until done, drawing each round (the drawer slides while drawn). */
    private void idleDrawn(BooleanSupplier done) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        if (canvas == null) canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        idleUntil(() -> {
            // Drawing each round lets the drawer's slide advance while the looper idles, and the
            // condition is read after the draw.
            root.draw(canvas);
            return done.getAsBoolean();
        });
    }

    private String names(GoodsListView list) {
        StringBuilder names = new StringBuilder();
        // The adapter data is untyped here, so each item is cast to Goods. Each name is followed
        // by a space, which is why the expected strings end with one.
        for (Object goods : list.getAdapter().getData()) names.append(((Goods) goods).getName()).append(' ');
        return names.toString();
    }

    private String chips(int flex) {
        // Newlines in the gathered texts become spaces, so chips on separate lines compare as one
        // string.
        return texts(activity.findViewById(flex)).replace('\n', ' ');
    }

    @Test
    public void sortsByPriceAndFiltersByThePickedManufacturers() throws Exception {
        // Gives one goods a gift rule, so that after sorting its row, which may be a reused view,
        // can be checked for the exchange text.
        server.store.goods(102).put("giftRule", "单笔订单满100元，可换购口罩1盒");
        HuntNewActivity hunt = Robolectric.buildActivity(HuntNewActivity.class).setup().get();
        ((EditText) hunt.findViewById(R.id.et_hunt_in)).setText("片");
        hunt.findViewById(R.id.tv_btn_hunt).performClick();
        activity = next(hunt, GoodsListActivity.class);
        GoodsListView list = activity.findViewById(R.id.goods_list_view);
        // The search term returns six goods from the store; waiting on the count makes sure the
        // list is bound before the first sort click.
        idleDrawn(() -> list.getAdapter().getData().size() == 6);
        assertEquals(6, list.getAdapter().getData().size());

        // The first click on the price header orders the list as asserted. The second click
        // reverses it, putting the previously last goods first, and the header then reads with the
        // up arrow.
        activity.findViewById(R.id.goods_top_1).performClick();
        idleDrawn(() -> names(list).startsWith("血糖试纸 "));
        assertEquals("血糖试纸 当归饮片 黄芪饮片 头孢克肟分散片 阿司匹林肠溶片 复方氨酚烷胺片 ", names(list));
        assertTrue("the exchange text on a reused row", texts(row(list, "头孢克肟分散片")).contains("可换购口罩1盒"));
        activity.findViewById(R.id.goods_top_1).performClick();
        idleDrawn(() -> names(list).startsWith("复方氨酚烷胺片 "));
        assertEquals("价格↑", ((TextView) activity.findViewById(R.id.goods_top_1)).getText().toString());

        DrawerLayout drawer = activity.findViewById(R.id.drawerlayout);
        activity.findViewById(R.id.goods_top_4).performClick();
        idleDrawn(() -> drawer.isDrawerOpen(Gravity.RIGHT));
        activity.findViewById(R.id.screen_company).performClick();
        ViewGroup makers = activity.findViewById(R.id.screen_other_flex);
        idleDrawn(() -> makers.getChildCount() == 5);
        // Two of the five maker chips are picked; after confirming, the summary field shows both
        // names joined by a comma.
        find(makers, R.id.item_siftext, "拜耳医药保健有限公司").performClick();
        find(makers, R.id.item_siftext, "北京同仁堂股份有限公司").performClick();
        activity.findViewById(R.id.screen_other_ok).performClick();
        assertEquals("拜耳医药保健有限公司,北京同仁堂股份有限公司", ((TextView) activity.findViewById(R.id.screen_company_txt)).getText().toString());
        // After the maker pick, the dosage-form chips are expected to narrow to just these two.
        idleDrawn(() -> chips(R.id.screen_jx_flex).equals("片剂 饮片 "));

        // Reopening the maker list must still show all five chips, so picked makers are not
        // removed from it.
        activity.findViewById(R.id.screen_company).performClick();
        idleDrawn(() -> makers.getChildCount() == 5);
        assertEquals("the picked makers stay listed beside the others", 5, makers.getChildCount());
        activity.findViewById(R.id.screen_other_back).performClick();

        // Confirming closes the drawer and reloads the list with the filter. The three remaining
        // goods keep the reversed price order left by the second header click.
        activity.findViewById(R.id.screen_ensure).performClick();
        idleDrawn(() -> !drawer.isDrawerVisible(Gravity.RIGHT) && list.getAdapter().getData().size() == 3);
        assertEquals("阿司匹林肠溶片 黄芪饮片 当归饮片 ", names(list));
    }
}
