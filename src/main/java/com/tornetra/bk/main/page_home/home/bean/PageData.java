package com.tornetra.bk.main.page_home.home.bean;

/**
 * The page numbers sit beside data, which holds the list (see MoreBean).
 */
public class PageData<T> {
    public T data;
    public int pageNumber;
    public int totalPage;
}
