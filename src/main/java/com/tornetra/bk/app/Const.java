package com.tornetra.bk.app;

public class Const {
    /** Banner images are 750 x 300. */
    public static int HOME_banner_width = 750;
    public static int HOME_banner_height = 300;
}
