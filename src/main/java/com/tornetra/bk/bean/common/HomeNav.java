/*
 * Serializable navigation entry whose name, id and level are all kept as strings.
 */
package com.tornetra.bk.bean.common;

import java.io.Serializable;

public class HomeNav implements Serializable {
    public String name;
    public String id;
    public String level;
}
