/*
 * Promotion record holding its goods in item and its gift tiers in giftsData, with getGifts
 * flattening the type-1 tiers into one list for display.
 */
package com.tornetra.bk.main.page_home.full_list.bean;

import com.tornetra.bk.bean.goods.Goods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FullListBean implements Serializable{

    public int id;
    public String name;
    public String start_time;
    public String end_time;
    public String describe;
    public int status;
    public int is_limit_user;
    public int is_limit_user_group;
    public String join_type;
    public String create_time;
    public String update_time;
    public int district_business_id;
    public int discount_condition;

    public List<FullGiftsBean> giftsData;
    public List<Goods> item;
    public int is_limit_district;
    public int discount_type;
    public int sort;

    //取出类型为1的赠品，并给每个赠品带上所属门槛
    public List<FullGiftsDelBean> getGifts() {
        List<FullGiftsDelBean> list = new ArrayList<>();
        // giftsData and each detail list must be non-null. The threshold is written into the
        // shared detail objects themselves. For example, a type-1 tier with threshold "100" and
        // two gifts gives two list entries that both read "100", and the beans inside giftsData
        // now hold "100" too.
        for (int i = 0; i < giftsData.size(); i++) {
            FullGiftsBean bean = giftsData.get(i);
            if (bean.type == 1) {
                for (int j = 0; j < bean.detail.size(); j++) {
                    bean.detail.get(j).threshold = bean.threshold;
                }
                // addAll adds references to the same detail objects, so changes made through the
                // returned list also show in giftsData.
                list.addAll(bean.detail);
            }
        }
        return list;
    }
}
