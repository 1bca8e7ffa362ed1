/*
 * Holds one value, fixed at construction and read back through getData.
 */
package com.lornelio.xbase.plug;

public class CacheData<T> {
    private final T data;

    public CacheData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
