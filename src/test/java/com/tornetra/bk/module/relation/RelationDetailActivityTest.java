/*
 * Opens a combination sale by its id and name. It checks the goods list, the description and the
 * countdown, then the price sort in both directions, the search box, and adding one item to the
 * cart through the buy dialog. Each network-backed step is awaited through await, which idles
 * until a condition holds and then asserts it, so a wait that runs out fails at its own step.
 * firstName reads the name shown in the first laid-out row, giving an empty string when no row is
 * there yet.
 */
package com.tornetra.bk.module.relation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornetra.bk.R;
import com.tornetra.bk.SignedInCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** J23: a combination sale lists its goods with a countdown, sorts, searches and adds to the cart. */
@RunWith(RobolectricTestRunner.class)
public class RelationDetailActivityTest extends SignedInCase {

    @Test
    public void saleGoodsShowSortSearchAndGoIntoTheCart() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RelationDetailActivity.class)
                .putExtra("combinationSaleId", "501").putExtra("name", "家庭常备套餐");
        RelationDetailActivity activity = Robolectric.buildActivity(RelationDetailActivity.class, intent).setup().get();
        View goods = activity.findViewById(R.id.rel_goods);
        // The list loads from the server, so both named goods are awaited before anything else is
        // checked.
        await(() -> texts(goods).contains("阿莫西林胶囊") && texts(goods).contains("感冒灵颗粒"));
        assertEquals("感冒灵+阿莫西林", ((TextView) activity.findViewById(R.id.rel_desc)).getText().toString());
        View countdown = activity.findViewById(R.id.rel_time);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        // A positive day field means the sale still has at least one day to run.
        assertTrue(Integer.parseInt(((TextView) countdown.findViewById(R.id.view_time_day)).getText().toString()) > 0);

        activity.findViewById(R.id.rel_sort_2).performClick();
        // The first tap on the price sort sets ascending order, shown as 价格↑.
        assertEquals("价格↑", ((TextView) activity.findViewById(R.id.rel_sort_2)).getText().toString());
        // 感冒灵颗粒 already leads unsorted: the ascending reply is awaited through the list's loading view.
        await(() -> firstName(goods).equals("感冒灵颗粒") && goods.findViewById(R.id.base_list_loading).getVisibility() == View.GONE);
        // One second of main-thread time runs before the same sort button is tapped again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.rel_sort_2).performClick();
        // The second tap switches to descending order, shown as 价格↓.
        assertEquals("价格↓", ((TextView) activity.findViewById(R.id.rel_sort_2)).getText().toString());
        // In descending order 阿莫西林胶囊 must lead the list.
        await(() -> firstName(goods).equals("阿莫西林胶囊"));
        // A goods row's parent is the RecyclerView, and child 1 is the second row, whose add
        // button is checked.
        View add = ((RecyclerView) row(goods, "").getParent()).getChildAt(1).findViewById(R.id.iv_btn_add);
        // The button's right edge must equal its parent's width, so it ends flush with the row.
        assertEquals("a later row's add button sits at its end", ((View) add.getParent()).getWidth(), add.getRight());

        ((EditText) activity.findViewById(R.id.rel_search_edt)).setText("感冒");
        activity.findViewById(R.id.rel_search_btn).performClick();
        // Waiting for the other item to leave the list shows that the search reply has arrived.
        await(() -> !texts(goods).contains("阿莫西林胶囊"));
        assertTrue(texts(goods).contains("感冒灵颗粒"));

        // Only 感冒灵颗粒 remains after the search, and the buy dialog's name confirms that its add
        // button was tapped.
        find(goods, R.id.iv_btn_add, "").performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        assertEquals("感冒灵颗粒", ((TextView) buy.findViewById(R.id.buy_name)).getText().toString());
        ((EditText) buy.findViewById(R.id.buy_num)).setText("0");
        buy.findViewById(R.id.buy_ok).performClick();
        assertEquals("购买数量不能为0", ShadowToast.getTextOfLatestToast());
        // The second confirm goes through, and the dialog closes once the cart has answered.
        buy.findViewById(R.id.buy_ok).performClick();
        await(() -> !buy.isShowing());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The cart line for goods 104 must hold a number of 3 afterwards.
        assertEquals(3, server.store.cartLine(server.store.findUser("demo"), 104, 1).getIntValue("number"));
    }

    private static String firstName(View goods) {
        View row = row(goods, "");
        // Any goods row's parent is the list; it stays null while no row is shown.
        RecyclerView list = row == null ? null : (RecyclerView) row.getParent();
        // Returning an empty string rather than null lets callers compare with equals while the
        // list is still loading.
        return list == null || list.getChildCount() == 0 ? "" : ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString();
    }

    /**
     * Idles until done holds, then asserts it, so a wait that gives up fails here rather than at a
     * later check.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        idleUntil(done);
        assertTrue(done.getAsBoolean());
    }
}
