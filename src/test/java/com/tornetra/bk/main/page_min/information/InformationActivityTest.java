/*
 * Drives the product-documents screen against the signed-in test server: it waits for the list to
 * load, runs a search, and opens one row's dialog. Each step waits on a visible result before
 * asserting, because the list, the filtered list and the dialog all appear after the triggering
 * call returns, not during it.
 */
package com.tornetra.bk.main.page_min.information;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.tornetra.bk.R;
import com.tornetra.bk.SignedInCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J19: product documents, searched and listed for download. */
@RunWith(RobolectricTestRunner.class)
public class InformationActivityTest extends SignedInCase {

    @Test
    public void searchNarrowsTheListAndARowOffersItsDocuments() throws Exception {
        InformationActivity activity = Robolectric.buildActivity(InformationActivity.class).setup().get();
        idleUntil(() -> row(activity.getWindow().getDecorView(), "感冒灵颗粒") != null);
        assertTrue(texts(activity).contains("阿莫西林胶囊"));

        ((EditText) activity.findViewById(R.id.info_search_edt)).setText("华润三九");
        // The typed query only takes effect on this click. The test then waits until 阿莫西林胶囊 is
        // gone, while 感冒灵颗粒 must still match, since its row is clicked next.
        activity.findViewById(R.id.info_search_img).performClick();
        idleUntil(() -> !texts(activity).contains("阿莫西林胶囊"));
        assertFalse(texts(activity).contains("阿莫西林胶囊"));

        row(activity.getWindow().getDecorView(), "感冒灵颗粒").performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        // The offered documents are read from the dialog's own window, which is separate from the
        // activity's view tree.
        String offered = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(offered.contains("药检报告") && offered.contains("首营资料"));
    }
}
