package com.tornetra.bk.main.page_min.demand;

/**
 * A cell of an image picker grid: type true is the "add" cell, otherwise imgPath is the picture,
 * removable (isClear) unless its owner makes it read-only.
 */
public class XImgsBean {
    public boolean type;
    public String imgPath;
    public boolean isClear;

    public XImgsBean(boolean type) {
        this.type = type;
    }

    public XImgsBean(String imgPath) {
        this.imgPath = imgPath;
        this.isClear = true;
    }
}
