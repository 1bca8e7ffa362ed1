/*
 * Wraps one line of text, as used for each entry of WhereBean's rule_ins list.
 */
package com.tornetra.bk.module.wheel.bean;

public class WheString {
    public String text;
}
