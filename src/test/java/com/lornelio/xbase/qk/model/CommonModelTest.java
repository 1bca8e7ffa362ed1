/*
 * Exercises CommonModel end to end against a ShopServer started on a free port for each test.
 * setUp points the property named by CommonModel.SERVER_URL at that server, and the tests expect
 * requests addressed to the shop host to be answered by it. tearDown clears the property and stops
 * the server. Each test submits a NetApi with a recording Back, and await drives the Robolectric
 * main looper until a callback arrives. signIn logs in through CommonApi and stores the user in
 * UserTool, which the later requests depend on.
 */
package com.lornelio.xbase.qk.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.NetApi;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.sun.net.httpserver.HttpServer;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.goods.Goods;
import com.tornetra.bk.bean.user.XUserBean;
import com.tornetra.bk.main.page_home.home.bean.MoreBean;
import com.tornetra.bk.main.page_home.home.bean.PageData;
import com.tornetra.bk.manage.UserTool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.Request;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class CommonModelTest {
    /**
     * Created anew in setUp for each test. Port 0 lets the system pick a free port, and url()
     * gives its base address.
     */
    private ShopServer server;

    /** Records what reached the callback. */
    static class Back<T> extends RequestBack<T> {
        /**
         * Set by onStart, which run asserts has already happened by the time submit returns.
         */
        boolean started;
        T data;
        ERR err;

        @Override public void onStart() { started = true; }
        @Override public void onSuccess(T data) { this.data = data; }
        @Override public void onFailed(ERR err) { this.err = err; }
    }

    @Before
    public void setUp() throws Exception {
        server = ShopServer.start(0);
        System.setProperty(CommonModel.SERVER_URL, server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty(CommonModel.SERVER_URL);
        server.stop();
    }

    /**
     * Polls at most 200 times, running queued main-looper work and sleeping 10 ms each round,
     * about two seconds in all. On timeout it returns silently with data and err still null.
     */
    private static void await(Back<?> back) throws InterruptedException {
        for (int i = 0; i < 200 && back.data == null && back.err == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * onStart must have fired before submit returns; the helper then waits for onSuccess or
     * onFailed.
     */
    private static <T> Back<T> run(NetApi api, Back<T> back) throws InterruptedException {
        api.submit(back);
        assertTrue(back.started);
        await(back);
        return back;
    }

    /**
     * Returns the server's message whatever the outcome. Only a code of 200 stores the user, built
     * from the content and its token field.
     */
    private String signIn(String password) throws InterruptedException {
        Back<ResponseData<JSONObject>> back = run(CommonApi.buildLoginApi("demo", password), new Back<ResponseData<JSONObject>>() { });
        if (back.data.getCode() == 200) {
            UserTool.setUser(back.data.getContent().toJavaObject(XUserBean.class), back.data.getContent().getString("token"));
        }
        return back.data.getMessage();
    }

    @Test
    public void getSendsParamsToTheConfiguredServer() throws Exception {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("http://www.shop.example/api/goodsCate/appIndexMenu");
        model.put("id", "2");
        model.put("level", "1");
        model.put("pageNumber", 1);
        model.put("pageSize", 2);
        Back<ResponseData<PageData<MoreBean>>> back = run(model, new Back<ResponseData<PageData<MoreBean>>>() { });
        assertEquals(200, back.data.getCode());
        List<Goods> goods = back.data.getContent().data.list;
        assertEquals(2, goods.size());
        assertEquals(2, back.data.getContent().totalPage);
        for (Goods g : goods) assertTrue(g.getName(), g.getId() >= 108 && g.getId() <= 110);
    }

    @Test
    public void fileValueIsUploadedAsMultipart() throws Exception {
        // The upload is made as a signed-in user.
        signIn("123456");
        File file = File.createTempFile("voucher", ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write("转账凭证-bytes".getBytes(StandardCharsets.UTF_8));
        }
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("http://www.shop.example/api/common/uploadPicture");
        // A File value is what the test expects to go out as a multipart part, with the key,
        // brackets included, as the field name.
        model.put("image[]", file);
        model.put("type", 5);
        Back<ResponseData<List<String>>> back = run(model, new Back<ResponseData<List<String>>>() { });
        assertEquals(200, back.data.getCode());
        String url = back.data.getContent().get(0);
        // Fetches the returned URL synchronously with the shared CLIENT, so the stored bytes can
        // be compared with what was written.
        byte[] stored = CommonModel.CLIENT.newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        assertEquals("转账凭证-bytes", new String(stored, StandardCharsets.UTF_8));
    }

    @Test
    public void errorStatusReachesOnFailed() throws Exception {
        CommonModel model = new CommonModel();
        model.setUrl("http://www.shop.example/api/no/such/path");
        // No method is set, so the model's default is used. The unknown path gives an error
        // status, and only err is filled.
        Back<ResponseData<Object>> back = run(model, new Back<ResponseData<Object>>() { });
        assertNull(back.data);
        assertNotNull(back.err.msg);
    }

    @Test
    public void unparseableBodyReachesOnFailed() throws Exception {
        CommonModel model = new CommonModel();
        // An image path returns bytes that are not JSON. This ends in onFailed with the
        // parse-failure message, not in an exception.
        model.setUrl("http://www.shop.example/img/goods/101.jpg");
        Back<ResponseData<Object>> back = run(model, new Back<ResponseData<Object>>() { });
        assertNull(back.data);
        assertEquals("数据解析失败", back.err.msg);
    }

    @Test
    public void successCode000000IsReadAs200() throws Exception {
        // A separate JDK HttpServer on a free local port answers every path with a body whose code
        // is the string 000000.
        HttpServer legacy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        legacy.createContext("/", exchange -> {
            byte[] body = "{\"code\":\"000000\",\"message\":\"ok\",\"content\":\"7\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        legacy.start();
        // Overrides the property set in setUp for this test only; tearDown clears it afterwards.
        System.setProperty(CommonModel.SERVER_URL, "http://127.0.0.1:" + legacy.getAddress().getPort());
        try {
            CommonModel model = new CommonModel();
            model.setUrl("http://www.shop.example/api/goods/cart/getBasketCount");
            Back<ResponseData<String>> back = run(model, new Back<ResponseData<String>>() { });
            assertEquals(200, back.data.getCode());
            assertEquals("7", back.data.getContent());
        } finally {
            // Stops at once with no delay. The ShopServer is still stopped by tearDown.
            legacy.stop(0);
        }
    }

    @Test
    public void signInChecksThePasswordAndStoresTheUser() throws Exception {
        // Clears any stored user so the first requests run signed out.
        UserTool.setUser(null, null);
        assertEquals("用户名或密码错误", signIn("wrong"));
        assertTrue(!UserTool.isLogin());
        Back<ResponseData<String>> count = run(CommonApi.buildGetBasketCount(), new Back<ResponseData<String>>() { });
        // Signed out, the basket count still reaches onSuccess, but its code is
        // ShopServer.NOT_SIGNED_IN.
        assertEquals(ShopServer.NOT_SIGNED_IN, count.data.getCode());

        signIn("123456");
        assertTrue(UserTool.isLogin());
        assertEquals("demo", UserTool.getUser().user_info.username);
        // After a good sign-in the same request succeeds and returns the demo user's count.
        count = run(CommonApi.buildGetBasketCount(), new Back<ResponseData<String>>() { });
        assertEquals(200, count.data.getCode());
        assertEquals("2", count.data.getContent());
    }
}
