/*
 * Binds each HomeBanner to one home_wdow_adapter cell that holds only an image, loaded from the
 * banner's img by ImgDown.loadBannerNoRounded.
 */
package com.tornetra.bk.main.page_home.home.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.main.page_home.home.bean.HomeBanner;
import com.tornetra.bk.tools.ImgDown;

import java.util.List;

/**
 * Advert pictures, one per cell; the hosting view sets the columns and handles taps.
 */
public class HomeWdowAdapter extends BaseQuickAdapter<HomeBanner, BaseViewHolder> {

    public HomeWdowAdapter(List<HomeBanner> data) {
        super(R.layout.home_wdow_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBanner item) {
        // img is the only HomeBanner field read while binding; the cast relies on home_wdow_img
        // being an ImageView.
        ImgDown.loadBannerNoRounded((ImageView) helper.getView(R.id.home_wdow_img), item.img);
    }
}
