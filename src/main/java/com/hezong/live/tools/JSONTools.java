package com.hezong.live.tools;

import com.alibaba.fastjson.JSON;

public class JSONTools {

    /** null when json is empty or not a cls. */
    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return JSON.parseObject(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }
}
