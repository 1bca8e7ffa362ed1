package com.tornetra.bk.bean.base;

/**
 * Envelope parsed by RequestBack. The "000000" success code arrives here as 200.
 */
public class ResponseData<T> {
    public int code;
    public String message;
    public T content;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getContent() {
        return content;
    }
}
