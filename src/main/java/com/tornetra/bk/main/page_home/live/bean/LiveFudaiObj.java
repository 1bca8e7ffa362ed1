/*
 * Plain data holder with timestamp strings, an id, status and a times count.
 */
package com.tornetra.bk.main.page_home.live.bean;

public class LiveFudaiObj {

    public String create_time;
    public int id;
    public String nowTime;
    public int status;
    public int times;
    public String updae_time;
}
