/*
 * Declares an empty class with no fields or methods.
 */
package com.tornetra.bk.main.page_home.live.bean;

public class FudaiBean {
}
