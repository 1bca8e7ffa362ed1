package com.tornetra.bk.bean.hunt_bean;

/**
 * The advertised search word: keyword is the hint, url and target_type the page it opens.
 */
public class SearchQueeBean {
    public String keyword;
    public String url;
    public int target_type;
}
