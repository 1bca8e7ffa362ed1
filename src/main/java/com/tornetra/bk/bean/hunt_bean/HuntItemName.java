/*
 * A search suggestion's name and the first manufacturer listed for it, each with a getter.
 */
package com.tornetra.bk.bean.hunt_bean;

/**
 * A search suggestion.
 */
public class HuntItemName {
    public String name;
    public String firstManufacturer;

    public String getName() {
        return name;
    }

    public String getFirstManufacturer() {
        return firstManufacturer;
    }
}
