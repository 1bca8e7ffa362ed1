/*
 * Binds each WheAward to one re_wheel_item row: name goes to the title view, des goes to the
 * second text view, and img is loaded into the image view through ImgDown.
 */
package com.tornetra.bk.module.wheel.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.module.wheel.bean.WheAward;
import com.tornetra.bk.tools.ImgDown;

import java.util.List;

/**
 * 自定义列表样式
 */

public class WheeAdapter extends BaseQuickAdapter<WheAward, BaseViewHolder> {

    public WheeAdapter(List<WheAward> data) {
        super(R.layout.re_wheel_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WheAward item) {
        // The names are crossed over: item.name fills re_whe_title and item.des fills re_whe_name,
        // so swapping either id moves the wrong field.
        holder.setText(R.id.re_whe_title, item.name);
        holder.setText(R.id.re_whe_name, item.des);
        ImageView imageView = holder.getView(R.id.re_whe_img);
        ImgDown.load(imageView, item.img);
    }
}
