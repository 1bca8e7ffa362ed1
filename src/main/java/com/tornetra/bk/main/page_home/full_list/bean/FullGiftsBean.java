/*
 * One gift tier of a promotion, made of a threshold, a type code and its list of gifts;
 * FullListBean.getGifts keeps only tiers whose type is 1.
 */
package com.tornetra.bk.main.page_home.full_list.bean;

import java.io.Serializable;
import java.util.List;

public class FullGiftsBean implements Serializable{

    public int id;
    public int full_combination_id;
    public String threshold;
    public int type;
    public List<FullGiftsDelBean> detail;


}
