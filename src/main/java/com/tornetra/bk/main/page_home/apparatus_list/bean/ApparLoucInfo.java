/*
 * Holds one goods floor: its title, a type, the label parameter and the goods listed under it.
 */
package com.tornetra.bk.main.page_home.apparatus_list.bean;

import com.tornetra.bk.bean.goods.Goods;

import java.util.List;

public class ApparLoucInfo {

    public String title;  //类目名称
    public int type;
    public int customizedLabel;   //用来标签查询的参数
    public List<Goods> goodsList;
}
