/*
 * Serializable holder that carries a gift label and description from a goods row to its popup.
 */
package com.tornetra.bk.main.page_home.live.view.but;

import java.io.Serializable;

public class GoodsButMsg implements Serializable {
    public String label;
    public String description;


    public String title;
    public String button;
    public String url;


}
