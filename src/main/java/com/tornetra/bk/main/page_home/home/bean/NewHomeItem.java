package com.tornetra.bk.main.page_home.home.bean;

import com.tornetra.bk.bean.common.HomeNav;
import com.tornetra.bk.bean.common.NewBrandBean;
import com.tornetra.bk.bean.goods.Goods;
import com.tornetra.bk.main.page_home.home.quee.MqrqussList;

import java.util.List;

/**
 * Everything the home page shows (ad/index with page_name 0).
 */
public class NewHomeItem {
    public List<HomeNav> nav;
    public List<HomeBanner> banner;
    public List<MqrqussList> Broadcast;
    public List<HomeEntry> app_entry;
    public int app_entry_num;
    public List<HomeBanner> index_under_item;
    public IndexFlashSale index_flash_sale;
    public List<Goods> listTj;
    public List<PtBean> groupPurchase;
    public List<HomeBanner> middle_diy;
    public NewBrandBean brand;
    public HomeBanner indexBrandPicture;

    /**
     * Columns of the shortcut grid: app_entry_num, or 3 when the server gives none.
     */
    public int getApp_entry_num() {
        return app_entry_num > 0 ? app_entry_num : 3;
    }

    public List<Goods> getListTj() {
        return listTj;
    }
}
