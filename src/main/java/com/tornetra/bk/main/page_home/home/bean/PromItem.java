/*
 * Groups the promotion screen's data as lists: banners, coupons, entry pictures and tab titles.
 */
package com.tornetra.bk.main.page_home.home.bean;

import com.tornetra.bk.bean.common.CouponItem;

import java.util.List;

public class PromItem {
    public List<HomeBanner> promotionalBanner;
    public List<CouponItem> promotionalCoupon;
    public List<HomeBanner> promotionalEntry;
    public List<PromTitleBean> promotionalInfo;
}
