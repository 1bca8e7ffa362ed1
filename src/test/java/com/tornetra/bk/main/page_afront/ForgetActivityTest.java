/*
 * Walks the password reset from the sign-in screen. It requests an SMS code and checks that the
 * button switches to its resend countdown label. It then submits once with a deliberately wrong
 * code and once with the code the server recorded. Finally it signs in with the new password on
 * the login screen, which stays open underneath.
 */
package com.tornetra.bk.main.page_afront;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.tornetra.bk.R;
import com.tornetra.bk.SignedInCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J21: a password reset by SMS code from the sign-in screen, then signing in with the new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgetActivityTest extends SignedInCase {

    /**
     * Replaces the text of the EditText with the given id; the cast fails if that view is of
     * another type.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void codeFromTheSmsSetsTheNewPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_forget).performClick();
        ForgetActivity forget = next(login, ForgetActivity.class);
        type(forget, R.id.forg_phone, "13800000001");
        forget.findViewById(R.id.forg_fscode).performClick();
        idleUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((TextView) forget.findViewById(R.id.forg_fscode)).getText().toString().startsWith("重新获取("));

        // Reads the code the server stored for this phone number, so the test does not depend on
        // how codes are generated.
        String sent = server.store.smsCodes.get("13800000001");
        type(forget, R.id.forg_name, "demo");
        // Picks a code that always differs from the one sent: 111111 if the server stored 000000,
        // otherwise 000000.
        type(forget, R.id.forg_code, sent.equals("000000") ? "111111" : "000000");
        type(forget, R.id.forg_pass, "654321");
        type(forget, R.id.forg_cfpass, "654321");
        forget.findViewById(R.id.forg_ok).performClick();
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // The correct code goes into the same form, whose other fields still hold the earlier
        // input.
        type(forget, R.id.forg_code, sent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        forget.findViewById(R.id.forg_ok).performClick();
        idleUntil(forget::isFinishing);
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());

        // The login activity is still alive under the finished reset screen, so its own fields are
        // filled and submitted.
        type(login, R.id.login_name, "demo");
        type(login, R.id.login_pass, "654321");
        login.findViewById(R.id.login_ok).performClick();
        idleUntil(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }
}
