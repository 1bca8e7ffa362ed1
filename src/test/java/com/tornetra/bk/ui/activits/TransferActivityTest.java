/*
 * Opens the bank-transfer screen through its static start from a host activity and waits for the
 * account number and picture fetched from the fake server. One case copies the number and reads it
 * back from the system clipboard. The other blanks the server's image_url before opening and
 * expects the screen to finish with a notice toast.
 */
package com.tornetra.bk.ui.activits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornetra.bk.R;
import com.tornetra.bk.SignedInCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J14: the bank-transfer screen shows the company account and copies its number; without one it closes. */
@RunWith(RobolectricTestRunner.class)
public class TransferActivityTest extends SignedInCase {

    /**
     * Builds a blank host activity for TransferActivity.start to launch from, then takes the
     * TransferActivity that start launched.
     */
    private static TransferActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TransferActivity.start(host);
        return next(host, TransferActivity.class);
    }

    @Test
    public void showsTheAccountAndCopiesItsNumber() throws Exception {
        TransferActivity activity = open();
        assertEquals("对公转账", ((TextView) activity.findViewById(R.id.tv_title_center)).getText().toString());
        TextView number = activity.findViewById(R.id.dgzz_no);
        ImageView picture = activity.findViewById(R.id.dgzz_img);
        // The number and the picture arrive on later looper turns, so both are awaited together.
        idleUntil(() -> number.getText().length() > 0 && picture.getDrawable() != null);
        // The number appears in groups of four separated by spaces, and the clipboard later
        // receives the same spaced text.
        assertEquals("1100 2233 4455 6677 889", number.getText().toString());
        assertTrue("the account picture loaded", picture.getDrawable() != null);

        activity.findViewById(R.id.dgzz_fz).performClick();
        // Idling lets the main looper run any queued work before the toast text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("1100 2233 4455 6677 889", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void closesWhenTheServerHasNoAccountPicture() throws Exception {
        // The change is made in the server data before open(), so the screen's first request
        // already sees an empty picture address.
        server.store.data.getJSONObject("bank").put("image_url", "");
        TransferActivity activity = open();
        idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("暂无对公转账信息", ShadowToast.getTextOfLatestToast());
    }
}
