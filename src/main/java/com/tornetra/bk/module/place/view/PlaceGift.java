package com.tornetra.bk.module.place.view;

import java.io.Serializable;

/**
 * A gift of a full-combination offer on the order confirmation.
 */
public class PlaceGift implements Serializable {
}
