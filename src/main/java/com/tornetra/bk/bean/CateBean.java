/*
 * Plain data holder with public fields and no behaviour.
 */
package com.tornetra.bk.bean;

public class CateBean {
    public int id;
    public String name;
    public String icon;
    public int level;
}
