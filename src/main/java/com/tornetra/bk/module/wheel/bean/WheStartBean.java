/*
 * Wraps a draw's result in get and the remaining-draw data in residue, together with a position
 * index.
 */
package com.tornetra.bk.module.wheel.bean;

/**
 *大转盘开始
 */
public class WheStartBean {
    public GetBean get;
    public ResidueBean residue;
    public int position;
}
