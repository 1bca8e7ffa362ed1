package com.tornetra.bk.module.place.view;

/**
 * A gift shown in the live room; repeats of the same id and msg share one row.
 */
public class GiftInfo {
    public String id;
    public String msg;
}
