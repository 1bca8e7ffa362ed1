/*
 * Asynchronous HTTP helpers. Each public method builds a request on the builder from
 * CommonModel.newRequest(url) and passes it to execute, which enqueues it on CommonModel.CLIENT.
 * The raw response is read, closed and parsed with the callback's convert on OkHttp's thread.
 * deliver then hands onSuccess or onError to CommonModel.runOnMain, with onFinish in a finally
 * block. postMd5 adds a sign param and delegates to the map-based post.
 */
package com.tornetra.bk.base.xxbase.http;

import com.lornelio.xbase.qk.model.CommonModel;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tornetra.bk.base.xxbase.http.call.StringCallBack;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Static requests answered through {@link StringCallBack}; they share CommonModel's client, URL
 * setting and token.
 */
public class OKHttp {

    public static <T> void get(String url, StringCallBack<T> callBack) {
        get(null, url, callBack);
    }

    /**
     * CommonModel.values expands each map value, and every element it yields becomes its own query
     * parameter under the same key. With null params the URL is sent with no extra query.
     */
    public static <T> void get(Map<String, ?> params, String url, StringCallBack<T> callBack) {
        // HttpUrl.get throws IllegalArgumentException on a malformed URL. The exception reaches
        // the caller here, before anything is enqueued, and the callback is never called.
        HttpUrl.Builder query = HttpUrl.get(CommonModel.serverUrl(url)).newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                for (Object v : CommonModel.values(e.getValue())) query.addQueryParameter(e.getKey(), CommonModel.text(v));
            }
        }
        execute(CommonModel.newRequest(url).url(query.build()).get().build(), callBack);
    }

    /**
     * Unlike get, params must not be null, because the loop dereferences it directly.
     */
    public static <T> void post(Map<String, Object> params, String url, StringCallBack<T> callBack) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            for (Object v : CommonModel.values(e.getValue())) form.add(e.getKey(), CommonModel.text(v));
        }
        execute(CommonModel.newRequest(url).post(form.build()).build(), callBack);
    }

    /**
     * With no files the request is a plain form body. Otherwise it is multipart form data: the
     * text fields come first, then one part per file.
     */
    public static <T> void post(HttpParams params, String url, StringCallBack<T> callBack) {
        RequestBody body;
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) form.add(e.getKey(), e.getValue());
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) multipart.addFormDataPart(e.getKey(), e.getValue());
            for (Map.Entry<String, List<File>> e : params.fileParamsMap.entrySet()) {
                // Each file becomes a separate part under its entry's key, with the file's own
                // name as the filename. Several files under one key produce repeated parts.
                for (File file : e.getValue()) multipart.addFormDataPart(e.getKey(), file.getName(), CommonModel.fileBody(file));
            }
            body = multipart.build();
        }
        execute(CommonModel.newRequest(url).post(body).build(), callBack);
    }

    /**
     * json is sent as the body exactly as given, with a UTF-8 JSON content type.
     */
    public static <T> void post(String json, String url, StringCallBack<T> callBack) {
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        execute(CommonModel.newRequest(url).post(body).build(), callBack);
    }

    /** post with a "sign" param: MD5 of the params sorted by key, as k=v joined by "&". */
    public static <T> void postMd5(Map<String, Object> params, String url, StringCallBack<T> callBack) {
        StringBuilder text = new StringBuilder();
        // TreeMap sorts keys in natural String order, so the signed text does not depend on the
        // caller's map order. A null key throws.
        for (Map.Entry<String, Object> e : new TreeMap<>(params).entrySet()) {
            if (text.length() > 0) text.append('&');
            // For example, {pageSize=40, id=7} gives id=7&pageSize=40. A null value is appended as
            // the text null.
            text.append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            // %032x pads the unsigned digest to 32 lowercase hex digits, keeping leading zeros
            // that BigInteger drops. The put sits inside the try, so an exception it throws is
            // swallowed too, and the request then goes out without a sign.
            params.put("sign", String.format("%032x", new BigInteger(1, digest)));
        } catch (Exception ignored) {
            // MD5 is always present on Android.
        }
        // The sign goes into the caller's map after the text is built, so it is sent but not part
        // of what was hashed. Reusing the same map hashes the earlier sign too.
        post(params, url, callBack);
    }

    private static <T> void execute(Request request, final StringCallBack<T> callBack) {
        // enqueue returns at once. Both methods below run on an OkHttp worker thread.
        CommonModel.CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure has no raw response, so null is passed. The wrapping
                // exception's fixed message is what StringCallBack.onError shows.
                deliver(callBack, Response.<T>error(null, new IOException("网络连接失败，请检查网络", e)), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                Response<T> response;
                boolean success = false;
                try {
                    // The body is read before the status check, so it is consumed even for error
                    // statuses, where its text is not used.
                    String body = raw.body().string();
                    if (!raw.isSuccessful()) {
                        response = Response.error(raw, new IllegalStateException("服务器错误(" + raw.code() + ")"));
                    } else {
                        // convert throws on unparsable JSON or a non-success envelope code. The
                        // catch below turns that into an error response, and success stays false.
                        response = Response.success(callBack.convert(body), raw);
                        success = true;
                    }
                } catch (Exception e) {
                    response = Response.error(raw, e);
                } finally {
                    // Closing in finally releases the response whether parsing succeeded or threw.
                    raw.close();
                }
                // Delivery happens after close and outside the try, with the flag chosen above.
                deliver(callBack, response, success);
            }
        });
    }

    private static <T> void deliver(final StringCallBack<T> callBack, final Response<T> response, final boolean success) {
        CommonModel.runOnMain(new Runnable() {
            @Override
            public void run() {
                try {
                    // The finally makes onFinish run after onSuccess or onError even when either
                    // one throws.
                    if (success) callBack.onSuccess(response);
                    else callBack.onError(response);
                } finally {
                    callBack.onFinish();
                }
            }
        });
    }
}
