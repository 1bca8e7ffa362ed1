/*
 * Drives the after-sale request form under Robolectric against the test server inherited from
 * SignedInCase. The first test goes from a placed order's detail screen into the form, fills the
 * content and phone, picks pictures and removes one, then submits and confirms the success popup.
 * It then reopens the detail by the same order number and checks that the stored request comes
 * back into the form. The other two tests start the form directly with a StartShou extra: one
 * checks that a request without pictures is refused, the other that the form closes when the order
 * id is empty or the extra is missing.
 */
package com.tornetra.bk.module.order.shouhou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornetra.bk.R;
import com.tornetra.bk.SignedInCase;
import com.tornetra.bk.module.order.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J13: an after-sale request sent from the order detail, then shown read-only when the detail is opened again. */
@RunWith(RobolectricTestRunner.class)
public class ShouhouActivityTest extends SignedInCase {

    @Test
    public void requestWithPicturesIsSavedAndShownBack() throws Exception {
        // placeOrder returns the new order's number, and both detail screens are opened with it
        // under the orderNumber extra.
        String number = placeOrder(104, 3);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderNumber", number)).setup().get();
        detail.findViewById(R.id.order_detail_shou).performClick();
        ShouhouActivity form = next(detail, ShouhouActivity.class);
        ((EditText) form.findViewById(R.id.et_content)).setText("外包装破损");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000001");
        // Three pictures are picked so that removing one still leaves a non-empty set. Three
        // picked minus one cleared gives the two counted at the end.
        pickPictures(form.findViewById(R.id.re_prop_add), 3);
        RecyclerView grid = form.findViewById(R.id.shouhou_re);
        // Picking completes off the current step, so the looper is idled until all three rows are
        // laid out before any row is touched.
        idleUntil(() -> grid.getChildCount() == 3);
        View clear = grid.getChildAt(0).findViewById(R.id.re_prop_clear);
        assertEquals("a picked picture can be removed", View.VISIBLE, clear.getVisibility());
        clear.performClick();
        form.findViewById(R.id.tv_btn_submit).performClick();
        // The submit answer comes back through the server, so the result popup is awaited rather
        // than read at once.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("申请售后成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.xx_popup_msg)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.xx_popup_ok).performClick();
        // Confirming the success popup finishes the form, so the saved request can only be seen
        // again through a fresh detail screen.
        assertTrue(form.isFinishing());

        OrderDetailActivity again = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("orderNumber", number)).setup().get();
        // The address label marks that the order has loaded, and only then is the after-sale
        // button tapped.
        idleUntil(() -> texts(again).contains("收货地址"));
        again.findViewById(R.id.order_detail_shou).performClick();
        ShouhouActivity shown = next(again, ShouhouActivity.class);
        // The saved content arrives from the server, so the field is awaited until it is
        // non-empty.
        idleUntil(() -> ((EditText) shown.findViewById(R.id.et_content)).length() > 0);
        assertEquals("外包装破损", ((EditText) shown.findViewById(R.id.et_content)).getText().toString());
        assertEquals("13800000001", ((EditText) shown.findViewById(R.id.et_phone)).getText().toString());
        assertEquals(2, ((RecyclerView) shown.findViewById(R.id.shouhou_re)).getAdapter().getItemCount());
    }

    @Test
    public void aRequestWithoutPicturesIsRefused() throws Exception {
        // A non-empty order id keeps the form open, so any refusal comes from the inputs.
        StartShou start = new StartShou();
        start.order_id = "1";
        ShouhouActivity form = Robolectric.buildActivity(ShouhouActivity.class, new Intent().putExtra("StartShou", start)).setup().get();
        ((EditText) form.findViewById(R.id.et_content)).setText("外包装破损");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000001");
        // Content and phone are filled, so the picture set is the only missing input, and the
        // toast names it.
        form.findViewById(R.id.tv_btn_submit).performClick();
        assertEquals("请上传相关图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFormWithoutAnOrderCloses() {
        StartShou start = new StartShou();
        start.order_id = "";
        // Both an empty order id and an intent with no StartShou extra make the form finish during
        // setup.
        assertTrue(Robolectric.buildActivity(ShouhouActivity.class, new Intent().putExtra("StartShou", start)).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(ShouhouActivity.class).setup().get().isFinishing());
    }
}
