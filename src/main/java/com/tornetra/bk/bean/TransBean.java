/*
 * Simple holder of two public String fields, with no logic.
 */
package com.tornetra.bk.bean;

public class TransBean {
    public String image_url;
    public String no;
}
