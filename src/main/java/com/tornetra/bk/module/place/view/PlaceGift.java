package com.tornetra.bk.module.place.view;

import java.io.Serializable;
import java.util.List;

/**
 * A full-combination offer the order reaches on the order confirmation: its name, the amount of
 * the tier reached and the gifts that tier gives.
 */
public class PlaceGift implements Serializable {
    public String name;
    public double threshold;
    public List<Detail> detail;

    public static class Detail implements Serializable {
        public String name;
        public int num;
        public String price;
    }
}
