/*
 * Page of items in data, with current_page, last_page and total alongside.
 */
package com.tornetra.bk.base.xxbase.http.bean;

import java.util.List;

public class XPageData<T> {
    public List<T> data;
    public int current_page;
    public int last_page;
    public int total;
}
