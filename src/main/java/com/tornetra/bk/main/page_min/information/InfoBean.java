/*
 * One goods-information row; serial_number keys its document request.
 */
package com.tornetra.bk.main.page_min.information;

public class InfoBean {
    public String img;
    public String license_number;
    public String manufacturer_name;
    public String name;
    public String serial_number;
}
