package com.tornetra.bk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.NetApi;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.main.page_afront.LoginActivity;
import com.tornetra.bk.main.page_cart.bean.ChoiceGoods;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/** Shared steps of the screen tests: the server stand-in, sign-in through LoginActivity, waiting and reading views (on a tall screen, so lists show all their rows). */
@Config(qualifiers = "w360dp-h1600dp")
public abstract class SignedInCase {
    protected ShopServer server;

    @Before
    public void signIn() throws Exception {
        // ButterKnife turns taps back on with a post to the main looper; one left pending by an earlier test is dropped.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        server = ShopServer.start(0);
        System.setProperty("bk.server.url", server.url());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_name)).setText("demo");
        ((EditText) login.findViewById(R.id.login_pass)).setText("123456");
        login.findViewById(R.id.login_ok).performClick();
        idleUntil(login::isFinishing);
    }

    @After
    public void stopServer() {
        System.clearProperty("bk.server.url");
        server.stop();
    }

    /** Runs the main looper (and its clock) until done holds, for at most about ten seconds. */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown TextViews under view, one per line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The first shown view under root whose id is id and which has the text shown somewhere inside it. */
    protected static View find(View root, int id, String inside) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root.getId() == id && texts(root).contains(inside)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id, inside);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown list row (a RecyclerView's child) under root that has the text inside it. */
    protected static View row(View root, String inside) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root.getParent() instanceof RecyclerView && texts(root).contains(inside)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), inside);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Starts the activity that from asked for last, as Android would (only one the manifest declares). */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        if (from.getPackageManager().resolveActivity(intent, 0) == null) throw new AssertionError(type.getSimpleName() + " is not in the manifest");
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Sends a request through the app's own HTTP layer and waits for its answer. */
    @SuppressWarnings("unchecked")
    protected static ResponseData<Object> call(NetApi api) throws InterruptedException {
        Object[] result = {null};
        api.submit(new RequestBack<ResponseData<Object>>() {
            @Override public void onStart() { }
            @Override public void onSuccess(ResponseData<Object> data) { result[0] = data; }
            @Override public void onFailed(ERR err) { result[0] = err; }
        });
        idleUntil(() -> result[0] != null);
        if (!(result[0] instanceof ResponseData)) throw new AssertionError("request failed: " + result[0]);
        return (ResponseData<Object>) result[0];
    }

    /** Puts number of the goods in the cart and orders them for online payment, as the cart and order confirmation do; answers the order number. */
    protected static String placeOrder(int goodsId, int number) throws InterruptedException {
        return placeOrder(goodsId, number, 1);
    }

    /** placeOrder with a payment method: 1 online, 3 on delivery (paid at once). */
    protected static String placeOrder(int goodsId, int number, int paymentMethod) throws InterruptedException {
        call(CommonApi.buildAddCartApi(goodsId, number, 1));
        ChoiceGoods line = new ChoiceGoods();
        line.goodsId = goodsId;
        line.type = 1;
        line.number = number;
        return ((JSONObject) call(CommonApi.buildPlaceApi(Collections.singletonList(line), -1, paymentMethod, "", "")).getContent()).getString("orderNumber");
    }

    /** Taps add (storage access granted), then answers the picture picker it opened with count new image files. */
    protected static void pickPictures(View add, int count) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SelectorProviders.getInstance().reset();
        // The picker ignores a tap within 600 ms of its last one (a static time that outlives a test).
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        add.performClick();
        idleUntil(() -> SelectorProviders.getInstance().getSelectorConfig().onResultCallListener != null);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = File.createTempFile("pick", ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            }
            LocalMedia media = new LocalMedia();
            media.setPath(file.getAbsolutePath());
            picked.add(media);
        }
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
    }
}
