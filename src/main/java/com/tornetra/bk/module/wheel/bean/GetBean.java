/*
 * Holds one draw result: prize type, winning text, image, description, name and id.
 */
package com.tornetra.bk.module.wheel.bean;

/**
 *大转盘抽奖
 */
public class GetBean {
    public int type;
    public String winning;
    public String img;
    public String sys_des;
    public String name;
    public int id;
}
