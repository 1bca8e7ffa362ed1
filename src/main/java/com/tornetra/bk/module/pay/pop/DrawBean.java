/*
 * Data for the popup: its image, the path opened on tap, and the can_route flag.
 */
package com.tornetra.bk.module.pay.pop;

public class DrawBean {

    public String app_url;
    public String app_img;
    public int can_route;
}
