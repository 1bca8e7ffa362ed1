/*
 * Plain holder pairing a title with an image resource id for a quick-function entry.
 */
package com.tornetra.bk.main.page_min.min.bean;

public class MinButBean {
  public String title;
  public int imgName;

  public MinButBean(String title, int imgName) {
    this.title = title;
    this.imgName = imgName;
  }

  public MinButBean() {
  }
}
