/*
 * Holds one quick category with its id, name, icon, level and parent id, plus its child categories
 * in subList.
 */
package com.tornetra.bk.main.page_home.apparatus_list.bean;

import java.util.List;

/**
 * 快捷分类
 */

public class ShortCateInfo {

    public int id;
    public String categoryName;
    public String icon;
    public int level;
    public int parentId;
    public List<ShortCateInfo> subList;
}
