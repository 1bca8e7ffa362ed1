/*
 * Holds one HTTP request's settings until submit turns them into an OkHttp call on the shared
 * client, with results reported on the main thread. submit calls onStart, builds the request and
 * enqueues it. A good response's body goes to setRequestResult before onSuccess, while network,
 * status and parse failures become an ERR passed to onFailed. A static tag map lets a newer
 * request cancel an older one with the same tag; finish removes the map entry and drops the
 * results of canceled requests.
 */
package com.lornelio.xbase.qk.model;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.NetApi;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.tornetra.bk.manage.UserTool;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Request built by the CommonApi builders: method, url, ordered params, optional JSON body and tag.
 * Without a content type GET/DELETE send the params as query, POST as a form (multipart when a
 * value is a File); lists repeat their key.
 */
public class CommonModel implements NetApi {

	public enum Method {GET, POST, PUT, DELETE}

	public enum ContentType {json}

	/** System property: a base URL that replaces scheme, host and port of every request. */
	public static final String SERVER_URL = "bk.server.url";
	public static final String TOKEN_HEADER = "token";
	/**
	 * One client for all requests, so they share its connection pool; 15 s to connect and 30 s to
	 * read.
	 */
	public static final OkHttpClient CLIENT = new OkHttpClient.Builder()
			.connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
	private static final MediaType JSON_TYPE = MediaType.get("application/json; charset=utf-8");
	/**
	 * Latest request per tag, guarded by its own lock because submit runs on the caller's thread
	 * and finish on the main thread.
	 */
	private static final Map<String, CommonModel> TAGGED = new HashMap<>();
	private static Handler mainHandler;

	private Method method = Method.GET;
	private ContentType contentType;
	private String url;
	private String tag;
	private long tagMillis;
	private long startTime;
	private final Map<String, Object> params = new LinkedHashMap<>();
	/**
	 * volatile because cancel can run on another request's submitting thread.
	 */
	private volatile Call call;
	private volatile boolean canceled;
	private RequestBack<?> requestBack;

	public void setMethod(Method method) {
		this.method = method;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setContentType(ContentType contentType) {
		this.contentType = contentType;
	}

	/**
	 * A request with the same tag submitted within millis of this one cancels this one.
	 */
	public void setTag(String tag, long millis) {
		this.tag = tag;
		this.tagMillis = millis;
	}

	public void put(String key, Object value) {
		params.put(key, value);
	}

	/**
	 * The one place where the {@link #SERVER_URL} setting moves a request to another base.
	 */
	public static String serverUrl(String url) {
		String base = System.getProperty(SERVER_URL);
		HttpUrl target = TextUtils.isEmpty(base) ? null : HttpUrl.parse(base);
		HttpUrl source = HttpUrl.parse(url);
		// If the base or the url does not parse, url is returned unchanged; otherwise only scheme,
		// host and port come from the base, and path and query stay as in url.
		if (target == null || source == null) return url;
		return source.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
	}

	/**
	 * Request for url (after {@link #serverUrl}) carrying the signed-in user's token.
	 */
	public static Request.Builder newRequest(String url) {
		Request.Builder builder = new Request.Builder().url(serverUrl(url));
		String token = UserTool.getToken();
		// No header is sent when the token is null or empty.
		if (!TextUtils.isEmpty(token)) builder.header(TOKEN_HEADER, token);
		return builder;
	}

	public static void runOnMain(Runnable runnable) {
		synchronized (CommonModel.class) {
			// The handler is created lazily under the class lock, so concurrent first calls share
			// a single instance.
			if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
		}
		mainHandler.post(runnable);
	}

	public static String text(Object value) {
		// Strings, numbers and booleans are sent as plain text; anything else, such as a map or a
		// bean, is sent as JSON text.
		if (value instanceof String || value instanceof Number || value instanceof Boolean) return String.valueOf(value);
		return JSON.toJSONString(value);
	}

	@Override
	public <T> void submit(final RequestBack<T> back) {
		requestBack = back;
		if (tag != null) {
			synchronized (TAGGED) {
				// put returns the request that this one replaces under the tag.
				CommonModel last = TAGGED.put(tag, this);
				startTime = System.currentTimeMillis();
				// Cancels the older request only if it started less than this request's tagMillis
				// ago; with tagMillis 500, a gap of 300 ms cancels it and a gap of 800 ms does
				// not.
				if (last != null && startTime - last.startTime < tagMillis) last.cancel();
			}
		}
		// Runs on the caller's thread before the request is built, so a build failure still comes
		// after onStart.
		back.onStart();
		Request request;
		try {
			request = buildRequest();
		} catch (RuntimeException e) {
			// A malformed url or param makes buildRequest throw; this failure is reported at once
			// on the caller's thread, not through finish.
			back.onFailed(err("请求参数错误"));
			return;
		}
		call = CLIENT.newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call c, IOException e) {
				finish(null, err("网络连接失败，请检查网络"));
			}

			@Override
			public void onResponse(Call c, Response response) {
				String body;
				try {
					// The body is read in full before the finally block closes the response; a
					// read error counts as a network failure.
					body = response.body().string();
				} catch (IOException e) {
					finish(null, err("网络连接失败，请检查网络"));
					return;
				} finally {
					response.close();
				}
				// Checked after reading so the response is always closed; any non-2xx status
				// becomes a server error carrying its code.
				if (!response.isSuccessful()) {
					finish(null, err("服务器错误(" + response.code() + ")"));
					return;
				}
				try {
					// setRequestResult parses on the OkHttp thread, and a RuntimeException from it
					// is reported as a parse failure.
					back.setRequestResult(body);
				} catch (RuntimeException e) {
					finish(null, err("数据解析失败"));
					return;
				}
				finish(back, null);
			}
		});
	}

	private void finish(final RequestBack<?> success, final ERR failure) {
		runOnMain(new Runnable() {
			@Override
			public void run() {
				if (tag != null) {
					synchronized (TAGGED) {
						// The two-argument remove drops the entry only while it still maps to this
						// request, so a newer request under the same tag stays registered.
						TAGGED.remove(tag, CommonModel.this);
					}
				}
				// A canceled request reports neither success nor failure; cancel has already
				// posted onCancel.
				if (canceled) return;
				if (success != null) success.onSuccess();
				else requestBack.onFailed(failure);
			}
		});
	}

	private void cancel() {
		canceled = true;
		if (call != null) call.cancel();
		runOnMain(new Runnable() {
			@Override
			public void run() {
				// Posted to the main thread, like the other callbacks.
				requestBack.onCancel();
			}
		});
	}

	private static ERR err(String msg) {
		ERR err = new ERR();
		err.msg = msg;
		return err;
	}

	private Request buildRequest() {
		Request.Builder builder = newRequest(url);
		if (method == Method.GET || method == Method.DELETE) {
			// Params are added as query parameters on the url after serverUrl, for both GET and
			// DELETE.
			HttpUrl.Builder query = HttpUrl.get(serverUrl(url)).newBuilder();
			for (Map.Entry<String, Object> e : params.entrySet()) {
				// Each element of a collection becomes its own pair, so ids=[1,2] gives
				// ids=1&ids=2.
				for (Object v : values(e.getValue())) query.addQueryParameter(e.getKey(), text(v));
			}
			builder.url(query.build());
			return method == Method.GET ? builder.get().build() : builder.delete().build();
		}
		RequestBody body;
		if (contentType == ContentType.json) {
			// With the json type the whole param map becomes the body, and collections stay JSON
			// arrays.
			body = RequestBody.create(JSON_TYPE, JSON.toJSONString(params));
		} else if (hasFile()) {
			MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
			for (Map.Entry<String, Object> e : params.entrySet()) {
				for (Object v : values(e.getValue())) {
					if (v instanceof File) {
						// Each file part carries the file's name and a content type guessed from
						// it.
						multipart.addFormDataPart(e.getKey(), ((File) v).getName(), fileBody((File) v));
					} else {
						multipart.addFormDataPart(e.getKey(), text(v));
					}
				}
			}
			body = multipart.build();
		} else {
			FormBody.Builder form = new FormBody.Builder();
			for (Map.Entry<String, Object> e : params.entrySet()) {
				for (Object v : values(e.getValue())) form.add(e.getKey(), text(v));
			}
			body = form.build();
		}
		// PUT also sends a form body unless the json type or a file param applies.
		return builder.method(method.name(), body).build();
	}

	public static RequestBody fileBody(File file) {
		String type = URLConnection.guessContentTypeFromName(file.getName());
		// Falls back to application/octet-stream when the name's extension gives no known type.
		return RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file);
	}

	private boolean hasFile() {
		for (Object value : params.values()) {
			for (Object v : values(value)) if (v instanceof File) return true;
		}
		return false;
	}

	/** The values sent for one param: none for null, each element of a collection, else itself. */
	public static Iterable<?> values(Object value) {
		if (value == null) return java.util.Collections.emptyList();
		if (value instanceof Collection) return (Collection<?>) value;
		return java.util.Collections.singletonList(value);
	}
}
