/*
 * Fields of an after-sale request, sent as JSON and read back from the server.
 */
package com.tornetra.bk.module.order.shouhou;

import java.util.ArrayList;
import java.util.List;

public class ShouPost {
    public String mark;
    public String phone;
    public List<String> image = new ArrayList<>();
    public String order_id;
}
