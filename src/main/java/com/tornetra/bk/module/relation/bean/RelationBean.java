/*
 * Serializable data holder for a grouped sale. It carries the sale's name, description, status and
 * type, its start and end timestamps, its cover and advertisement image URLs, and its goods as
 * both an id list and RelationGoodList entries, all in public fields with no logic.
 */
package com.tornetra.bk.module.relation.bean;

import java.io.Serializable;
import java.util.List;

public class RelationBean implements Serializable {

    public int id;
    public int goods_index;
    public String name;
    public String description;
    public String status;
    public String type;
    public long startDate;
    public long endDate;
    public String now;
    public String appCoverPictureUrl;
    public String appCoverColor;
    public String webCoverPictureUrl;
    public String appAdvertisementPictureUrl;
    public String webAdvertisementPictureUrl;
    public String goodSum;
    public List<Integer> goodsIds;
    public List<RelationGoodList> goods;
}
