/*
 * A document entry: its display name and download URL, which may be empty.
 */
package com.tornetra.bk.main.page_min.information;

public class InfoPopBean {
    public String name;
    public String url;
}
