package com.hezong.live.bean;

/**
 * A gift of the room's gift list. isCleck marks the gift picked in the gift pop.
 */
public class LiwuData {
    public String id;
    public String name;
    public String img;
    public int integral;
    public boolean isCleck;
}
