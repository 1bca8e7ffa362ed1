package com.tornetra.bk.module.order.adapter;

/**
 * The transfer voucher picture; imgPath is empty until one is picked.
 */
public class UpImgsBean {
    public String imgPath;

    public UpImgsBean() {
    }

    public UpImgsBean(String imgPath) {
        this.imgPath = imgPath;
    }
}
