/*
 * Serializable holder of a share card's title, description, image URL and target URL.
 */
package com.tornetra.bk.bean.common;

import java.io.Serializable;

public class H5ShareBean implements Serializable {
    public String title;
    public String desc;
    public String imgUrl;
    public String jumpUrl;
}
