package com.tornetra.bk.main.page_home.home.bean;

import java.io.Serializable;

/**
 * A tab of the promotion screen; isCheck marks the tab shown.
 */
public class PromTitleBean implements Serializable {
    public String name;
    public boolean isCheck;
    public int newCategoryLabelId;
    public int label;
}
