package com.tornetra.bk.bean.common;

/**
 * A hot search word: hotWords is the label, keywords the text searched on a tap.
 */
public class HotWord {
    public String hotWords;
    public String keywords;
    public String type;

    public String getHotWords() {
        return hotWords;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getType() {
        return type;
    }
}
