/*
 * Publishes a purchase request from the request screen and checks that it appears in the list. The
 * list starts empty. The first button press opens the form, a second press with no name gives a
 * toast, and a filled form with one picture is published. After that the row shows the entered
 * details and the picture, and the form is hidden.
 */
package com.tornetra.bk.main.page_min.demand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tornetra.bk.R;
import com.tornetra.bk.SignedInCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** 我的求购: a request published with a picture shows in the list, newest first. */
@RunWith(RobolectricTestRunner.class)
public class DemandListActivityTest extends SignedInCase {

    @Test
    public void publishedRequestIsListed() throws Exception {
        DemandListActivity screen = Robolectric.buildActivity(DemandListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.base_list_re);
        // The loading view going GONE marks the first fetch as done, so the zero count below is
        // the real result.
        idleUntil(() -> screen.findViewById(R.id.base_list_loading).getVisibility() == View.GONE);
        assertEquals(0, list.getAdapter().getItemCount());

        screen.findViewById(R.id.demand_btn).performClick();
        // The picture-add view exists only once the form is showing; the extra second of looper
        // time follows before the button is pressed again.
        idleUntil(() -> screen.findViewById(R.id.re_prop_add) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.demand_btn).performClick();
        // The same button now submits, and an empty name is refused with this toast.
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.demand_name)).setText("阿莫西林胶囊");
        ((EditText) screen.findViewById(R.id.demand_specification)).setText("0.25g*24粒");
        ((EditText) screen.findViewById(R.id.demand_quantity)).setText("50");
        // One picture is attached through the add view before submitting.
        pickPictures(screen.findViewById(R.id.re_prop_add), 1);
        screen.findViewById(R.id.demand_btn).performClick();
        // The list is expected to refill with the single new request after publishing.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);

        View row = row(list, "阿莫西林胶囊");
        assertNotNull(row);
        assertTrue(texts(row).contains("规格: 0.25g*24粒"));
        assertTrue(texts(row).contains("数量: 50"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.re_demand_img).getVisibility());
        // Publishing hides the form again.
        assertEquals(View.GONE, screen.findViewById(R.id.demand_form).getVisibility());
    }
}
