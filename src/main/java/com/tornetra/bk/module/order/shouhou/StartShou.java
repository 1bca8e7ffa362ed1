/*
 * Serializable launch arguments: the order id and the isCallback mode flag.
 */
package com.tornetra.bk.module.order.shouhou;

import java.io.Serializable;

public class StartShou implements Serializable {
    public String order_id;
    public int isCallback;
}
