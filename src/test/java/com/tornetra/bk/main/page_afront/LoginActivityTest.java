/*
 * Signs in through the login form against a server started for each test. Correct credentials must
 * store the user and close the screen. A wrong password must leave nobody signed in and the form
 * open. The server's lifecycle and its URL property are set up and torn down around each test.
 */
package com.tornetra.bk.main.page_afront;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.tornetra.bk.R;
import com.tornetra.bk.manage.UserTool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take a free port; its URL goes into the bk.server.url system
        // property before any activity is built, and tearDown clears the property so it does not
        // carry over into other tests.
        server = ShopServer.start(0);
        System.setProperty("bk.server.url", server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("bk.server.url");
        server.stop();
    }

    /**
     * Builds a fresh login screen, fills both fields and submits the form.
     */
    private LoginActivity signIn(String name, String password) throws InterruptedException {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_name)).setText(name);
        ((EditText) activity.findViewById(R.id.login_pass)).setText(password);
        activity.findViewById(R.id.login_ok).performClick();
        // Polls for up to 60 rounds of 50 ms, about three seconds, idling the main looper each
        // round, and stops as soon as any toast appears.
        for (int i = 0; i < 60 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void signInStoresTheUserAndCloses() throws Exception {
        LoginActivity activity = signIn("demo", "123456");

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(UserTool.isLogin());
        assertEquals("demo", UserTool.getUser().user_info.username);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordKeepsTheFormAndSignsNobodyIn() throws Exception {
        LoginActivity activity = signIn("demo", "wrong");

        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserTool.isLogin());
        // On a wrong password the activity must stay open so the user can try again.
        assertFalse(activity.isFinishing());
    }
}
