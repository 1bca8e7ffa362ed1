package com.tornetra.bk.bean.common;

/**
 * A cached home shortcut; no field is read in the app.
 */
public class ShortBean {
}
