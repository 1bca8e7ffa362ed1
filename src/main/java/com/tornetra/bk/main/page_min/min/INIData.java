/*
 * Builds the fixed data for the profile page: order-status tabs that each have their own badge
 * view, asset entries, and two menu groups. MinFragment dispatches asset and menu clicks by their
 * text. A label changed here must therefore change in its switch too, or a tap on it does nothing.
 */
package com.tornetra.bk.main.page_min.min;

import android.content.Context;

import com.lornelio.xbase.badge.QBadgeView;
import com.tornetra.bk.R;
import com.tornetra.bk.main.page_min.min.bean.AssetsItem;
import com.tornetra.bk.main.page_min.min.bean.MenuItem;
import com.tornetra.bk.main.page_min.min.bean.MinTopBean;

import java.util.ArrayList;
import java.util.List;

public class INIData {

    public static List<MinTopBean> getMinTop(Context context) {
        List<MinTopBean> list = new ArrayList<>();
        // Each tab gets a new QBadgeView bound to the given context, so lists built on separate
        // calls share no badge views.
        list.add(new MinTopBean("待付款", R.drawable.icon_my_dfk, new QBadgeView(context)));
        list.add(new MinTopBean("待完成", R.drawable.icon_my_dwc, new QBadgeView(context)));
        list.add(new MinTopBean("已完成", R.drawable.icon_my_ywc, new QBadgeView(context)));
        list.add(new MinTopBean("已取消", R.drawable.icon_my_yqx, new QBadgeView(context)));
        return list;
    }

    public static List<AssetsItem> getMinZc() {
        List<AssetsItem> list = new ArrayList<>();
        // The leading numbers 0, 2, 5 and 8 equal the arguments MinFragment passes to
        // MeansActivity for the same labels. All four entries start with "*****" as their value
        // text.
        list.add(new AssetsItem(0, "余额", "*****"));
        list.add(new AssetsItem(2, "积分", "*****"));
        list.add(new AssetsItem(5, "红包", "*****"));
        list.add(new AssetsItem(8, "优惠券", "*****"));
        return list;
    }

    public static List<MenuItem> getMinCenter() {
        List<MenuItem> list = new ArrayList<>();
        // The ids run 0 to 5 in list order. MinFragment's click handling ignores them and matches
        // on the label.
        list.add(new MenuItem(0, R.drawable.icon_about_menu_1, "我的收藏"));
        list.add(new MenuItem(1, R.drawable.icon_about_menu_3, "我的资产"));
        list.add(new MenuItem(2, R.drawable.icon_about_menu_4, "积分订单"));
        list.add(new MenuItem(3, R.drawable.icon_about_menu_5, "我的求购"));
        list.add(new MenuItem(4, R.drawable.icon_about_menu_13, "我的资质"));
        // Reuses the same icon as "我的求购".
        list.add(new MenuItem(5, R.drawable.icon_about_menu_5, "商品资料"));
        return list;
    }

    public static List<MenuItem> getMinBut() {
        List<MenuItem> list = new ArrayList<>();
        // Ids restart at 0 in this group; clicks are again dispatched by label, not id.
        list.add(new MenuItem(0, R.drawable.icon_about_menu_6, "切换会员"));
        list.add(new MenuItem(1, R.drawable.icon_about_menu_7, "帮助中心"));
        list.add(new MenuItem(2, R.drawable.icon_about_menu_14, "反馈"));
        list.add(new MenuItem(3, R.drawable.icon_about_setting, "设置"));
        return list;
    }
}
