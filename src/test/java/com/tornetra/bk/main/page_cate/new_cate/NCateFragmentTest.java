/*
 * Drives the category tab in the main screen. It waits for the first category's goods, then checks
 * the left category list, the picked label and the goods names in order. It then picks another
 * category and narrows it to one subcategory through the sift popup.
 */
package com.tornetra.bk.main.page_cate.new_cate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornetra.bk.R;
import com.tornetra.bk.SignedInCase;
import com.tornetra.bk.bean.goods.Goods;
import com.tornetra.bk.main.MainActivity;
import com.tornetra.bk.main.page_cate.new_cate.pop.NCateSiftPop;
import com.tornetra.bk.main.page_home.goods_list.view.GoodsListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J3: the category tab lists the categories, the goods of the picked one, and narrows to a subcategory. */
@RunWith(RobolectricTestRunner.class)
public class NCateFragmentTest extends SignedInCase {

    /**
     * Joins the names in the adapter's data in order, each followed by a space, which is why the
     * expected strings end with a space.
     */
    private static String names(GoodsListView list) {
        StringBuilder names = new StringBuilder();
        for (Object goods : list.getAdapter().getData()) names.append(((Goods) goods).getName()).append(' ');
        return names.toString();
    }

    @Test
    public void pickingACategoryAndASubcategoryListsTheirGoods() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.view_bottombar_cate).performClick();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("2") != null);
        View tab = activity.getSupportFragmentManager().findFragmentByTag("2").getView();
        View left = tab.findViewById(R.id.ncate_left);
        // The goods list is taken as the first child of ncate_goods_lyout; the cast fails if
        // another view is put there.
        GoodsListView goods = (GoodsListView) ((ViewGroup) tab.findViewById(R.id.ncate_goods_lyout)).getChildAt(0);
        TextView picked = tab.findViewById(R.id.ncate_sift_txt);
        idleUntil(() -> row(goods, "阿莫西林胶囊") != null);
        // At launch the first category is picked and its seven goods are listed in the server's
        // order.
        assertEquals("中西成药\n医疗器械\n中药饮片\n", texts(left));
        assertEquals("中西成药", picked.getText().toString());
        assertEquals("阿莫西林胶囊 头孢克肟分散片 罗红霉素胶囊 感冒灵颗粒 复方氨酚烷胺片 阿司匹林肠溶片 复方丹参滴丸 ", names(goods));
        assertTrue(texts(row(goods, "阿莫西林胶囊")).contains("华北制药股份有限公司\n规格: 0.25g*24粒"));

        // Picking another category replaces the list with that category's three goods.
        row(left, "医疗器械").performClick();
        idleUntil(() -> row(goods, "电子血压计") != null);
        assertEquals("一次性使用无菌注射器 电子血压计 血糖试纸 ", names(goods));

        // The popup lists the current category's subcategories, and picking one must close it.
        tab.findViewById(R.id.ncate_sift).performClick();
        Dialog pop = ShadowDialog.getLatestDialog();
        assertTrue(pop instanceof NCateSiftPop);
        assertEquals("注射穿刺\n检测仪器\n", texts(pop.findViewById(R.id.view_pop_tabs)));
        find(pop.findViewById(R.id.view_pop_tabs), R.id.item_siftext, "检测仪器").performClick();
        assertFalse(pop.isShowing());
        // The syringe leaving the list shows that the reload has landed before the label and names
        // are checked.
        idleUntil(() -> row(goods, "一次性使用无菌注射器") == null);
        assertEquals("检测仪器", picked.getText().toString());
        assertEquals("电子血压计 血糖试纸 ", names(goods));
    }
}
