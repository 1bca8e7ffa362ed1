/*
 * Public Key and Msg string pair filled by its constructor. PopAddBean keeps a list of these.
 */
package com.tornetra.bk.bean.goods;

public class PopAddItemBean {

    public String Key;
    public String Msg;

    public PopAddItemBean(String key, String msg) {
        Key = key;
        Msg = msg;
    }

}
