package com.tornetra.bk.base.xxbase.http.call;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback of {@link com.tornetra.bk.base.xxbase.http.OKHttp}, run on the main thread. The body is
 * parsed into T (the anonymous subclass's type argument). An envelope whose code is not 200
 * ("000000" counts as 200) reaches onError with an exception carrying the server's message.
 */
public abstract class StringCallBack<T> {
    protected final Context context;

    public StringCallBack(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
        Throwable exception = response.getException();
        String msg = exception == null ? null : exception.getMessage();
        Toast.makeText(context, TextUtils.isEmpty(msg) ? "请求失败" : msg, Toast.LENGTH_SHORT).show();
    }

    public void onFinish() {
    }

    /** Parses body; throws with the server's message when the envelope code is not a success. */
    public T convert(String body) {
        JSONObject envelope;
        try {
            envelope = JSON.parseObject(body);
        } catch (RuntimeException e) {
            throw new IllegalStateException("数据解析失败");
        }
        String code = envelope == null ? null : envelope.getString("code");
        if (code == null) throw new IllegalStateException("数据解析失败");
        if (!"200".equals(code) && !"000000".equals(code)) {
            String message = envelope.getString("message");
            throw new IllegalStateException(TextUtils.isEmpty(message) ? "请求失败(" + code + ")" : message);
        }
        if ("000000".equals(code)) {
            envelope.put("code", 200);
            body = envelope.toJSONString();
        }
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) type = ((ParameterizedType) type).getActualTypeArguments()[0];
        else type = Object.class;
        if (type == String.class) return (T) body;
        T result = JSON.parseObject(body, type);
        if (result == null) throw new IllegalStateException("数据解析失败");
        return result;
    }
}
