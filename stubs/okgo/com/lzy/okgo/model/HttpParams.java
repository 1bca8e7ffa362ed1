// Stand-in for OkGo's model.HttpParams (not served): form fields and file parts of one request.
package com.lzy.okgo.model;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;

/** With any file part the request is sent as multipart/form-data, else as a plain form. */
public class HttpParams {
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
    /** Each file is one part under its key. */
    public final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }

    public void put(String key, int value) {
        urlParamsMap.put(key, String.valueOf(value));
    }

    public void putFileParams(String key, List<File> files) {
        fileParamsMap.put(key, files);
    }
}
