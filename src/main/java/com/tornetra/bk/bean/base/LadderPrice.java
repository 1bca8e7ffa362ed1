package com.tornetra.bk.bean.base;

import java.io.Serializable;

/**
 * Element of Goods.tieredPricingList; no field is read in the app.
 */
public class LadderPrice implements Serializable {
}
