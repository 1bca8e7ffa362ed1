/*
 * Holds one page of items with its page number and the page count.
 */
package com.tornetra.bk.main.page_home.home.bean;

import java.util.List;

public class PageList<T> {
    public List<T> list;
    public int pageNumber;
    public int totalPage;
}
