package com.tornetra.bk.ui.activits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornetra.bk.R;
import com.tornetra.bk.main.page_afront.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/** J14: the bank-transfer screen shows the company account and copies its number; without one it closes. */
@RunWith(RobolectricTestRunner.class)
public class TransferActivityTest {
    private ShopServer server;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.start(0);
        System.setProperty("bk.server.url", server.url());
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_name)).setText("demo");
        ((EditText) login.findViewById(R.id.login_pass)).setText("123456");
        login.findViewById(R.id.login_ok).performClick();
        idleUntil(login::isFinishing);
    }

    @After
    public void tearDown() {
        System.clearProperty("bk.server.url");
        server.stop();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 80 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    private TransferActivity open() {
        TransferActivity.start(login);
        return Robolectric.buildActivity(TransferActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    @Test
    public void showsTheAccountAndCopiesItsNumber() throws Exception {
        TransferActivity activity = open();
        assertEquals("对公转账", ((TextView) activity.findViewById(R.id.tv_title_center)).getText().toString());
        TextView number = activity.findViewById(R.id.dgzz_no);
        ImageView picture = activity.findViewById(R.id.dgzz_img);
        idleUntil(() -> number.getText().length() > 0 && picture.getDrawable() != null);
        assertEquals("1100 2233 4455 6677 889", number.getText().toString());

        activity.findViewById(R.id.dgzz_fz).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertNotNull(clipboard.getPrimaryClip());
        assertEquals("1100 2233 4455 6677 889", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void closesWhenTheServerHasNoAccountPicture() throws Exception {
        server.store.data.getJSONObject("bank").put("image_url", "");
        TransferActivity activity = open();
        idleUntil(activity::isFinishing);
        assertEquals("暂无对公转账信息", ShadowToast.getTextOfLatestToast());
    }
}
