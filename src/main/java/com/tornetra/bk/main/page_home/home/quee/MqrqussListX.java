/*
 * Pairs two marquee entries in the fields mqr1 and mqr2.
 */
package com.tornetra.bk.main.page_home.home.quee;

public class MqrqussListX {
    public MqrqussList mqr1;
    public MqrqussList mqr2;
}
