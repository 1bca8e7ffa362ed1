/*
 * Serializable name and value pair with public fields and no behavior.
 */
package com.tornetra.bk.bean.goods;

import java.io.Serializable;

public class GoodsDetailDesc implements Serializable {

    public String name;
    public String value;

}
