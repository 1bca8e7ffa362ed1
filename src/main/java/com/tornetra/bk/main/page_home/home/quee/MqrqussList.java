/*
 * One marquee entry; business_name is the text ComplexView shows for it.
 */
package com.tornetra.bk.main.page_home.home.quee;

public class MqrqussList {
    public String business_name;
}
