/*
 * Holds the number of draws left and the text that describes that count.
 */
package com.tornetra.bk.module.wheel.bean;

public class ResidueBean {
    public int residue_times;
    public String residue_times_desc;
}
