/*
 * Wraps a data list. getData returns the field itself, which is null when unset.
 */
package com.tornetra.bk.bean.base;

import java.util.List;

public class JpfPageResult<T> {
    public List<T> data;

    public List<T> getData() {
        return data;
    }
}
