/*
 * Serializable id and name pair; PlaceSureData.Amount holds a list of these as invoiceList.
 */
package com.tornetra.bk.bean.common;

import java.io.Serializable;

public class PlaceFap implements Serializable{
    public int id;
    public String name;
}
