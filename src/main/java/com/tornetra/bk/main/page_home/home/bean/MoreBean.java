/*
 * Wraps a single goods list under the key list.
 */
package com.tornetra.bk.main.page_home.home.bean;

import com.tornetra.bk.bean.goods.Goods;

import java.util.List;

public class MoreBean {
    public List<Goods> list;
}
