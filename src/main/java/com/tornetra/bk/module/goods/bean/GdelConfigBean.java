/*
 * A plain data holder with one public string field and no logic.
 */
package com.tornetra.bk.module.goods.bean;

public class GdelConfigBean {
    public String buy_after_imageurl;
}
