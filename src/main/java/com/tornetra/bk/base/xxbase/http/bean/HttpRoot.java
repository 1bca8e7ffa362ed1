package com.tornetra.bk.base.xxbase.http.bean;

/**
 * Envelope of the StringCallBack requests; same keys as ResponseData.
 */
public class HttpRoot<T> {
    public int code;
    public String message;
    public T content;
}
