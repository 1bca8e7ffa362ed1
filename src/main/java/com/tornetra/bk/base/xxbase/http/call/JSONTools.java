package com.tornetra.bk.base.xxbase.http.call;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

/**
 * JSON helpers of the app's own HTTP layer (fastjson, like the request parsers).
 */
public class JSONTools {

    public static String toJSON(Object object) {
        return JSON.toJSONString(object);
    }

    public static Object fromJson(String json, Type type) {
        return JSON.parseObject(json, type);
    }

    /** Copies src into a new B by its JSON form; null when that fails. */
    public static <T> T modelAconvertoB(Object src, Class<T> type) {
        try {
            return JSON.parseObject(JSON.toJSONString(src), type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
