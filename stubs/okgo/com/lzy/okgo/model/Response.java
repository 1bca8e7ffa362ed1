// Stand-in for OkGo's model.Response (not served): the result handed to the app's HTTP callbacks.
package com.lzy.okgo.model;

public final class Response<T> {
    private final T body;
    private final okhttp3.Response rawResponse;
    private final Throwable exception;

    private Response(T body, okhttp3.Response rawResponse, Throwable exception) {
        this.body = body;
        this.rawResponse = rawResponse;
        this.exception = exception;
    }

    public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
        return new Response<>(body, rawResponse, null);
    }

    /** rawResponse is null when no HTTP answer arrived. */
    public static <T> Response<T> error(okhttp3.Response rawResponse, Throwable exception) {
        return new Response<>(null, rawResponse, exception);
    }

    public T body() {
        return body;
    }

    /** The HTTP status, or -1 when no HTTP answer arrived. */
    public int code() {
        return rawResponse == null ? -1 : rawResponse.code();
    }

    public Throwable getException() {
        return exception;
    }
}
