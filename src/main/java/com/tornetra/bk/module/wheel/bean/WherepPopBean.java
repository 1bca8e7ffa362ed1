/*
 * An empty class that has no fields, no methods and no behaviour.
 */
package com.tornetra.bk.module.wheel.bean;

public class WherepPopBean {}
