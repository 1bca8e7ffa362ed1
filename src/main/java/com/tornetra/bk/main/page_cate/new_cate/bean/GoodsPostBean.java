package com.tornetra.bk.main.page_cate.new_cate.bean;

/**
 * Paging query with 30 rows per page by default; text filters default to empty strings.
 */
public class GoodsPostBean {
    public int page;//页码
    public int per_page=30;//每页数量
    public String category_id="";//分类的id   category_id
    public String keyword="";//关键字
    public String search_type="";
}
