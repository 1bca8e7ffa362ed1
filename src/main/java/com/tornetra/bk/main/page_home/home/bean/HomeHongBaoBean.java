package com.tornetra.bk.main.page_home.home.bean;

import java.util.List;

/**
 * The red packets not yet claimed and the picture of their popup.
 */
public class HomeHongBaoBean {
    public String img;
    public List<Object> hongbao;
}
