/*
 * Category tree node: children holds the subcategories, and isClick marks the row the left list
 * adapter highlights.
 */
package com.tornetra.bk.main.page_cate.new_cate.bean;

import java.io.Serializable;
import java.util.List;

public class NewCateBean implements Serializable {

    public boolean isClick;

    public int id;
    public String icon;
    public String name;
    public String parent_id;
    public int level;
    public List<NewCateBean> children;

}
