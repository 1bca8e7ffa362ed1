/*
 * Holds a payment type code, a display name and an alias; the two-argument constructor leaves
 * alias_name null.
 */
package com.tornetra.bk.module.pay;

public class PayStateBean {
    /**
     * 支付类型
     */
    public String type;
    public String name;
    public String alias_name;

    public PayStateBean(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public PayStateBean() {
    }
}
