/*
 * Mutable pair of ints, goldCoin and jf, set together by the constructor and read or changed one
 * at a time through accessors.
 */
package com.tornetra.bk.bean.common;

public class GoldCoinBg {

    private int goldCoin,jf;

    public GoldCoinBg(int goldCoin, int jf) {
        this.goldCoin = goldCoin;
        this.jf = jf;
    }

    public int getGoldCoin() {
        return goldCoin;
    }

    public void setGoldCoin(int goldCoin) {
        this.goldCoin = goldCoin;
    }

    public int getJf() {
        return jf;
    }

    public void setJf(int jf) {
        this.jf = jf;
    }
}
