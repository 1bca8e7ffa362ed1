/*
 * Serializable record for one good in a RelationBean, holding its image, id, specification, name,
 * and selling and retail prices kept as strings.
 */
package com.tornetra.bk.module.relation.bean;

import java.io.Serializable;

public class RelationGoodList implements Serializable {
    public String img;
    public int id;
    public String specification;
    public String name;
    public String sellingPrice;
    public String retailPrice;
}
