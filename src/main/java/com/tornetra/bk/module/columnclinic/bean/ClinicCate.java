package com.tornetra.bk.module.columnclinic.bean;

/**
 * One clinic department of the clinic menu.
 */
public class ClinicCate {
    public int id;
    public String name;
}
