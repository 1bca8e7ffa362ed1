package com.tornetra.bk.main.page_home.home.bean;

import java.util.List;

/**
 * The running flash sale; now, startTime and endTime are "yyyy-MM-dd HH:mm:ss" server times.
 */
public class IndexFlashSale {
    public String now;
    public String startTime;
    public String endTime;
    public List<SaleList> list;
}
