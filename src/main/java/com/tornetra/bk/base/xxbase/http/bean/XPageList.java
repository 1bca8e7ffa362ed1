/*
 * Like XPageData, but the items sit in list and there is no total.
 */
package com.tornetra.bk.base.xxbase.http.bean;

import java.util.List;

public class XPageList<T> {
    public List<T> list;
    public int current_page;
    public int last_page;
}
