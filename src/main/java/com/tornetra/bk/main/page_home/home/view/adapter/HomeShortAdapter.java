/*
 * Binds each HomeEntry of the list to one re_more_top cell, putting its name in the text view and
 * loading its img into the picture view through ImgDown.
 */
package com.tornetra.bk.main.page_home.home.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.main.page_home.home.bean.HomeEntry;
import com.tornetra.bk.tools.ImgDown;

import java.util.List;

/**
 * Shortcut cells of the home grid: icon and name.
 */
public class HomeShortAdapter extends BaseQuickAdapter<HomeEntry, BaseViewHolder> {

    public HomeShortAdapter(List<HomeEntry> data) {
        super(R.layout.re_more_top, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeEntry item) {
        helper.setText(R.id.re_tname, item.name);
        // The cast relies on re_tpic being an ImageView in the layout, and img is handed to
        // ImgDown.load with no check here.
        ImgDown.load((ImageView) helper.getView(R.id.re_tpic), item.img);
    }
}
