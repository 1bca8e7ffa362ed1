package com.tornetra.bk.tools;

import com.tornetra.bk.bean.common.GoodsWords;

/**
 * Fixed goods-list filters of the special areas.
 */
public class WordsTools {

    /**
     * Special-sale tag of the goods in the 抗疫专区.
     */
    public static final int EPIDEMIC_LABEL = 1;

    public static GoodsWords getActivitsEpidemic() {
        GoodsWords words = new GoodsWords();
        words.title = "抗疫专区";
        words.customizedLabel = EPIDEMIC_LABEL;
        return words;
    }
}
