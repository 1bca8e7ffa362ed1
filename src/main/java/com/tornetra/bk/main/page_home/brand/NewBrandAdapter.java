/*
 * Grid adapter for the brand cells: for each HomeItem it puts the name into brand_name and loads
 * the image through ImgDown into brand_img, using the re_new_brand row layout.
 */
package com.tornetra.bk.main.page_home.brand;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.bean.common.HomeItem;
import com.tornetra.bk.tools.ImgDown;

import java.util.List;

public class NewBrandAdapter extends BaseQuickAdapter<HomeItem, BaseViewHolder> {
    public NewBrandAdapter(List<HomeItem> list) {
        super(R.layout.re_new_brand, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItem item) {
        helper.setText(R.id.brand_name, item.getName());
        ImgDown.load((ImageView) helper.getView(R.id.brand_img), item.getImg());
    }
}
