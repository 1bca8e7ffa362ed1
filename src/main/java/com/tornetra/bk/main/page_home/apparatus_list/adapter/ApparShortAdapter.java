/*
 * Binds each ShortCateInfo to an item_appar_short cell, writing its categoryName as the title and
 * loading its icon URL into the image through ImgDown. Child categories in subList are not drawn
 * here.
 */
package com.tornetra.bk.main.page_home.apparatus_list.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.main.page_home.apparatus_list.bean.ShortCateInfo;
import com.tornetra.bk.tools.ImgDown;

import java.util.List;

public class ApparShortAdapter extends BaseQuickAdapter<ShortCateInfo, BaseViewHolder> {

    public ApparShortAdapter(List<ShortCateInfo> data) {
        super(R.layout.item_appar_short, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShortCateInfo item) {
        helper.setText(R.id.appar_title,item.categoryName);
        ImageView img = helper.getView(R.id.appar_icon);
        ImgDown.load(img,item.icon);
    }
}
